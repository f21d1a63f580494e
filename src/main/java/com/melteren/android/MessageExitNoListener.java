/*
 * Negative-button handler for MessageActivity's exit prompt.
 */
package com.melteren.android;

import android.content.DialogInterface;

/**
 * No button of MessageActivity's exit dialog: closes only the dialog.
 */
class MessageExitNoListener implements DialogInterface.OnClickListener {

    final MessageActivity activity;

    MessageExitNoListener(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not read, so every button bound to this listener only dismisses the dialog.
        dialog.dismiss();
    }
}
