/*
 * Opens SingleActivity with the tapped coupon's fields as extras. One fresh transaction id
 * replaces %TRANSID% in both the offer page URL and the track URL, so the two URLs carry the same
 * id. The track URL also gets the device id in place of %USERID%.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melteren.coupon.Details;
import com.melteren.util.AppUtils;

class CouponItemClickListener implements OnItemClickListener {

    final CouponFragment fragment;

    CouponItemClickListener(CouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	// The item is read from couponAdapter, so position must follow that adapter's order.
	Details selectedItem = (Details) fragment.couponAdapter.getItem(position);
	String randomTransId = AppUtils.generateTransactionId();
	String offerPageUrl = selectedItem.getOfferPageUrl().replace("%TRANSID%", randomTransId);
	String trackUrl = selectedItem.getTrackUrl().replace("%TRANSID%", randomTransId)
		.replace("%USERID%", AppUtils.getDeviceId(fragment.getActivity()));

	Intent i = new Intent(fragment.getActivity(), SingleActivity.class);
	i.putExtra("position", position);
	i.putExtra("TITLE", selectedItem.getTitle());
	i.putExtra("CASHBACK_TITLE", selectedItem.getCashbackTitle());
	i.putExtra("DESCRIPTION", selectedItem.getDescription());
	i.putExtra("IMAGE_PATH", selectedItem.getImagePath());
	i.putExtra("TYPE", selectedItem.getType());
	i.putExtra("CODE", selectedItem.getCode());
	i.putExtra("OFFER_PAGE_URL", offerPageUrl);
	i.putExtra("TRACK_URL", trackUrl);
	fragment.startActivity(i);
    }
}
