/*
 * Starts a coupon search from the search button. Empty input shows an error. Otherwise the text
 * becomes searchValue, the page counter resets, and page "0" loads with loadCoupons' second
 * argument set to true; CouponScrollListener passes false for later pages.
 */
package com.melteren.android;

import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.melteren.util.AppConstants;

class CouponSearchClickListener implements OnClickListener {

    final CouponFragment fragment;

    CouponSearchClickListener(CouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

	if (v == fragment.searchButton) {
	    if (fragment.searchInput.getText().toString().length() == 0) {
		fragment.showMessage("Sorry", "Invalid Input");
	    } else {
		// The letters-only filter is attached at search time, so it governs later typing and does
		// not recheck the text already entered.
		fragment.searchInput.setFilters(new InputFilter[] { fragment.searchFilter });
		fragment.searchValue = fragment.searchInput.getText().toString();
		Log.e("text", fragment.searchValue);
		try {
		    // Resetting to 0 makes the next scroll-triggered load request page 2.
		    fragment.counter = 0;
		    fragment.couponParams = fragment.buildSearchParams("0", "search",
			    fragment.searchValue);
		    fragment.loadCoupons(AppConstants.COUPON_INFO_JSON_URL, true,
			    fragment.couponParams);
		} catch (Exception e) {
		    fragment.showMessage("Sorry", "this search is not successfull");
		    fragment.clearSearchInput();
		}
	    }
	}
    }
}
