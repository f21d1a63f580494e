/*
 * Passes a tap on SpacialOfferActivity's drawer list on to navigateTo, naming the row only by its
 * index.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class SpecialOfferItemClickListener implements AdapterView.OnItemClickListener {

    final SpacialOfferActivity activity;

    /**
     * Handles the drawer list's item clicks for SpacialOfferActivity.
     */
    SpecialOfferItemClickListener(final SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // parent, view and row id are not read; only the position is used.
        activity.navigateTo(position);
    }
}
