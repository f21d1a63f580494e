/*
 * Click handler that starts BrandActivity, taking the context from the CouponFragment's activity
 * and launching through the fragment.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BrandOpenClickListener implements OnClickListener {

    final CouponFragment fragment;

    BrandOpenClickListener(CouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	Intent i = new Intent(fragment.getActivity(), BrandActivity.class);
	fragment.startActivity(i);
    }
}
