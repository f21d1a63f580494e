/*
 * Opens the First activity for a tapped category, passing the category's title as the "id" extra.
 */
package com.melteren.android;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.melteren.coupon.Details;

class CategoryItemClickListener implements OnItemClickListener {

    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	Intent i = new Intent(activity.getApplicationContext(), First.class);
	// position indexes activity.categories directly, so that list must be in the same order as the
	// rows the list view displays.
	Details d = (Details) activity.categories.get(position);
	i.putExtra("id", d.getTitle());
	activity.startActivity(i);
    }
}
