// Stand-in for UMP's FormError (com.google.android.ump, not served here).
package com.google.android.ump;

public class FormError {
    public @interface ErrorCode {
        int INTERNAL_ERROR = 1;
    }

    FormError(int errorCode, String message) {}
}
