/*
 * Tells the owning AdDialog's listener that the ad was shown once the dialog appears on screen.
 */
package com.meltalix.housead;

import android.content.DialogInterface;

import adlistener.ApplicationLeftListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AdDialog host;

    public DialogShowListener(AdDialog adDialog) {
        this.host = adDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The listener is fetched on each show rather than cached, so one swapped in later is the
        // one called; if it is null, the call is skipped.
        ApplicationLeftListener applicationLeftListener = this.host.adListener;
        if (applicationLeftListener != null) {
            applicationLeftListener.onAdShown();
        }
    }
}
