/*
 * Passes a tap on OfferDetailActivity's drawer list on to displayScreen, naming the row only by
 * its index.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class OfferDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final OfferDetailActivity offerDetailActivity;

    /**
     * Handles the drawer list's item clicks for OfferDetailActivity.
     */
    OfferDrawerItemClickListener(final OfferDetailActivity offerDetailActivity) {
        this.offerDetailActivity = offerDetailActivity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // parent, view and row id are not read; displayScreen receives the position alone.
        offerDetailActivity.displayScreen(position);
    }
}
