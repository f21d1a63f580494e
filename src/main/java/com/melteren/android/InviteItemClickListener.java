/*
 * Forwards a tap in InviteActivity's drawer list to selectDrawerItem with the row position; the
 * parent, view and row id are not passed on.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class InviteItemClickListener implements AdapterView.OnItemClickListener {

    final InviteActivity inviteActivity;

    /**
     * This class handles drawer list item click for InviteActivity
     */
    InviteItemClickListener(final InviteActivity inviteActivity) {
        this.inviteActivity = inviteActivity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        inviteActivity.selectDrawerItem(position);
    }
}
