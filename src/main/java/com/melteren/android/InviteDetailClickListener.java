/*
 * Each tap builds a new ACTION_SEND intent with plain text whose link AppUtils.getInviteLink works
 * out at that moment.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;

import com.melteren.util.AppUtils;

/**
 * Tapping InviteActivity's invite text opens a share chooser with the text and link the grid sends.
 */
class InviteDetailClickListener implements View.OnClickListener {

    final InviteActivity inviteActivity;

    InviteDetailClickListener(final InviteActivity inviteActivity) {
        this.inviteActivity = inviteActivity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "Download FreeTalkTime App and Earn freerecharge daily by clicking this link "
                + AppUtils.getInviteLink(inviteActivity));
        // createChooser shows the picker even when the user has set a default app for sharing.
        inviteActivity.startActivity(Intent.createChooser(i, "Share via"));
    }
}
