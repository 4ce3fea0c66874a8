// Stand-in for UMP's ConsentRequestParameters (com.google.android.ump, not served here).
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean value) { return this; }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
