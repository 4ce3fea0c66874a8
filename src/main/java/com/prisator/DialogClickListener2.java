/*
 * Dialog click listener whose behavior is picked by the choice passed in: choice 2 sets
 * IntentHelper.dialogAccepted to true and does not call dismiss, while every other value dismisses
 * the dialog.
 */
package com.prisator;

import android.content.DialogInterface;

import app.util2.IntentHelper;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public DialogClickListener2(int choice) {
        this.choice = choice;}
    // Selects which dialog this listener serves.
    public final int choice;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (choice) {
            case 0:
                // Choices 0 and 3 skip the dismiss when no dialog is passed.
                if (dialog != null) {
                    dialog.dismiss();
                }break;
            case 1:
                dialog.dismiss();break;
            case 2:
                IntentHelper.dialogAccepted = true;break;
            case 3:
                if (dialog != null) {
                    dialog.dismiss();
                }break;
            case 4:
                dialog.dismiss();break;
            case 5:
                dialog.dismiss();break;
            default:
                dialog.dismiss();
        }
    }
}
