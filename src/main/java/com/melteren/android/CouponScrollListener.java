/*
 * Loads the next page of coupons when scrolling stops with the last row in view. It builds a
 * search request if searchValue is set and a plain "all" request otherwise.
 */
package com.melteren.android;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.melteren.util.AppConstants;

class CouponScrollListener implements OnScrollListener {

    final CouponFragment fragment;

    CouponScrollListener(CouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
	    int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

	int totalItem = fragment.couponList.getCount();
	if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
	    // getLastVisiblePosition is compared with the last index. On an empty list both sides are
	    // -1, so the check also passes and a load starts.
	    if (fragment.couponList.getLastVisiblePosition() >= totalItem - 1) {
		Log.i(fragment.LOG_TAG, "loading more data");
		// After any reset, pages count from 2: a counter of 0 (set by a new search) or 1 becomes
		// 2, and 2 becomes 3.
		fragment.counter = Math.max(fragment.counter, 1) + 1;
		fragment.couponParams = fragment.searchValue == null ? fragment.buildCouponParams(String
			.valueOf(fragment.counter), "all") : fragment.buildSearchParams(String
			.valueOf(fragment.counter), "search", fragment.searchValue);
		fragment.loadCoupons(AppConstants.COUPON_INFO_JSON_URL, false,
			fragment.couponParams);
	    }
	}
    }
}
