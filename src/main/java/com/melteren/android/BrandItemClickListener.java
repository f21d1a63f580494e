/*
 * Opens the First activity for a tapped brand, passing the brand's title as the "store_id" extra.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melteren.coupon.Details;

class BrandItemClickListener implements OnItemClickListener {

    final BrandActivity activity;

    BrandItemClickListener(BrandActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	Intent i = new Intent(activity.getApplicationContext(), First.class);
	// position indexes activity.brands directly, so that list must be in the same order as the
	// rows the list view displays.
	Details d = (Details) activity.brands.get(position);
	i.putExtra("store_id", d.getTitle());
	activity.startActivity(i);
    }
}
