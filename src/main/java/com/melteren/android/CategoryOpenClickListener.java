/*
 * Click handler that starts CategoryActivity, taking the context from the CouponFragment's
 * activity and launching through the fragment.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class CategoryOpenClickListener implements OnClickListener {

    final CouponFragment fragment;

    CategoryOpenClickListener(CouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	Intent i = new Intent(fragment.getActivity(), CategoryActivity.class);
	fragment.startActivity(i);
    }
}
