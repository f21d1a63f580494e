/*
 * Positive-button handler for MessageActivity's exit prompt.
 */
package com.melteren.android;

import android.content.DialogInterface;

/**
 * YES button of MessageActivity's exit dialog: finishes the activity.
 */
class MessageExitYesListener implements DialogInterface.OnClickListener {

    final MessageActivity activity;

    MessageExitYesListener(MessageActivity messageActivity) {
        activity = messageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here; finish ends the whole activity, whatever button index
        // which holds.
        activity.finish();
    }
}
