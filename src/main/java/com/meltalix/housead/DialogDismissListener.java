/*
 * Tells the owning AdDialog's listener that the ad closed whenever the dialog is dismissed.
 */
package com.meltalix.housead;

import android.content.DialogInterface;

import adlistener.ApplicationLeftListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final AdDialog host;

    public DialogDismissListener(AdDialog adDialog) {
        this.host = adDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The listener is read at dismiss time, so one attached after construction is still
        // notified; if it is null, nobody is told.
        ApplicationLeftListener applicationLeftListener = this.host.adListener;
        if (applicationLeftListener != null) {
            applicationLeftListener.onAdClosed();
        }
    }
}
