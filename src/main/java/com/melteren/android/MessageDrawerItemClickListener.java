/*
 * Passes a tap on MessageActivity's drawer list on to selectDrawerItem, naming the row only by its
 * index.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class MessageDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final MessageActivity messageActivity;

    /**
     * Handles the drawer list's item clicks for MessageActivity.
     */
    MessageDrawerItemClickListener(final MessageActivity messageActivity) {
        this.messageActivity = messageActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Only position is passed on; parent, view and row id are not read.
        messageActivity.selectDrawerItem(position);
    }
}
