/*
 * Passes a tap on ProfileActivity's drawer list on to displayScreen, naming the row only by its
 * index.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class ProfileDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final ProfileActivity profileActivity;

    /**
     * Handles the drawer list's item clicks for ProfileActivity.
     */
    ProfileDrawerItemClickListener(final ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // parent, view and row id are not read; displayScreen receives the position alone.
        profileActivity.displayScreen(position);
    }
}
