/*
 * Dialog button listener that finishes InviteActivity whichever button was pressed; onClick does
 * not dismiss the dialog itself.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class InviteFinishListener implements DialogInterface.OnClickListener {

    final InviteActivity inviteActivity;

    InviteFinishListener(final InviteActivity inviteActivity) {
        this.inviteActivity = inviteActivity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, final int which) {
      inviteActivity.finish();
    }
}
