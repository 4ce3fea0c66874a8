// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump:user-messaging-platform),
// which is not served here: it answers that consent is not required and never reaches the network.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {}

    public interface OnConsentFormLoadSuccessListener { void onConsentFormLoadSuccess(ConsentForm consentForm); }

    public interface OnConsentFormLoadFailureListener { void onConsentFormLoadFailure(FormError formError); }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }

    /** No form is ever needed: the failure listener is told so. */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
            OnConsentFormLoadFailureListener onFailure) {
        onFailure.onConsentFormLoadFailure(new FormError(FormError.ErrorCode.INTERNAL_ERROR, "No consent form (stand-in)"));
    }
}
