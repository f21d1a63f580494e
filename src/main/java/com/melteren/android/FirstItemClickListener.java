/*
 * Opens SingleActivity for the item tapped in the First screen's grid. The item is read from
 * firstActivity.adapter at the tapped position, and its URLs are filled with a new transaction id;
 * the tracking URL also gets the device id. The item's fields are then sent as string-keyed intent
 * extras, which the receiving activity reads under the same keys.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melteren.coupon.Details;
import com.melteren.util.AppUtils;

class FirstItemClickListener implements AdapterView.OnItemClickListener {

    final First firstActivity;

    /**
     * ClickListener for the First activity items
     */

    FirstItemClickListener(final First firstActivity) {
        this.firstActivity = firstActivity;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View arg1, final int position, final long arg3) {
        // The cast requires the adapter to hold Details objects; any other item type throws
        // ClassCastException.
        final Details gridDetails = (Details) firstActivity.adapter.getItem(position);
        // One id is made per click and used in both URLs, so the offer page and the tracking URL
        // carry the same value. String.replace changes every %TRANSID% occurrence, not only the
        // first.
        String transId = AppUtils.generateTransactionId();
        String mPayoutUrl = gridDetails.getOfferPageUrl().replace("%TRANSID%", transId);
        String trackingUrl = gridDetails.getTrackUrl().replace("%TRANSID%", transId)
        .replace("%USERID%", AppUtils.getDeviceId(firstActivity.getApplicationContext()));
        final Intent intent = new Intent(firstActivity.getApplicationContext(), SingleActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("TITLE", gridDetails.getTitle());
        intent.putExtra("CASHBACK_TITLE", gridDetails.getCashbackTitle());
        intent.putExtra("DESCRIPTION", gridDetails.getDescription());
        intent.putExtra("IMAGE_PATH", gridDetails.getImagePath());
        intent.putExtra("OFFER_PAGE_URL", mPayoutUrl);
        intent.putExtra("TRACK_URL", trackingUrl);
        intent.putExtra("CODE", gridDetails.getCode());
        firstActivity.startActivity(intent);
    }
}
