/*
 * Dialog button listener that closes only the dialog, whichever button is pressed, and leaves
 * InviteActivity open.
 */
package com.melteren.android;

import android.content.DialogInterface;

class InviteDismissListener implements DialogInterface.OnClickListener {

    final InviteActivity inviteActivity;

    InviteDismissListener(final InviteActivity inviteActivity) {
        this.inviteActivity = inviteActivity;
    }


    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
