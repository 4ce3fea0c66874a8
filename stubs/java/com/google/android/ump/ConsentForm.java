// Stand-in for UMP's ConsentForm (com.google.android.ump, not served here): showing it dismisses
// it at once without an error.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener { void onConsentFormDismissed(FormError formError); }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
