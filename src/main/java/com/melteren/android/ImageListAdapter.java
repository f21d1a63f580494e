/*
 * Adapter for list rows that shows a Details item's thumbnail, title, description and cashback
 * label. It inflates R.layout.list_row only when no recycled view is given.
 */
package com.melteren.android;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melteren.coupon.Details;
import com.melteren.util.AppController;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	private Activity activity;
	private List items;
	/**
	 * Shared Volley image loader from AppController; getView fetches it again if it was null here.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	public ImageListAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int location) {
		return items.get(location);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable when the list changes.
		return position;
	}
	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched on the first getView, so the constructor needs only the
		// activity.
		if (this.inflater == null)
			this.inflater = (LayoutInflater) this.activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = this.inflater.inflate(R.layout.list_row, null);

		if (imageLoader == null)
			imageLoader = AppController.getInstance().getImageLoader();
		NetworkImageView thumbNail = (NetworkImageView) convertView
				.findViewById(R.id.thumbnail);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		TextView desc = (TextView) convertView.findViewById(R.id.desc);
		TextView cashback = (TextView) convertView.findViewById(R.id.cashback);

		Details selectedItem = (Details) items.get(position);

		// Setting the URL on a recycled row replaces the previous item's image request.
		thumbNail.setImageUrl(selectedItem.getImagePath(), imageLoader);
		// Set title
		title.setText(selectedItem.getTitle());
		desc.setText(selectedItem.getDescription());
		// The cashback label is hidden for a null value and for the literal text "null" in any
		// case, such as "NULL". Every branch sets visibility because a recycled row keeps the
		// visibility from its last item. INVISIBLE keeps the row layout the same size.
		if (selectedItem.getCashbackTitle() == null) {
			cashback.setVisibility(View.INVISIBLE);
		} else {
			if (selectedItem.getCashbackTitle().equalsIgnoreCase("null")) {
				cashback.setVisibility(View.INVISIBLE);
			} else {
				cashback.setVisibility(View.VISIBLE);
				cashback.setText(selectedItem.getCashbackTitle());
			}
		}
		return convertView;
	}
}
