package com.melteren.android;

import android.content.Intent;
import android.view.View;

import com.melteren.util.AppUtils;

/**
 * Tapping InviteFragment's invite text opens a share chooser with the text and link the grid sends.
 */
class DetailTextClickListener implements View.OnClickListener {

    final InviteFragment inviteFragment;

    DetailTextClickListener(final InviteFragment inviteFragment) {
        this.inviteFragment = inviteFragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "Download FreeTalkTime App and Earn freerecharge daily by clicking this link "
                + AppUtils.getInviteLink(inviteFragment.getActivity()));
        inviteFragment.startActivity(Intent.createChooser(i, "Share via"));
    }
}
