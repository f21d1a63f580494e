/*
 * Adapter that renders each Record as a row with a blinking network image, a text label and a
 * price in the rupee font, reusing recycled rows. The activity supplies assets, the layout
 * inflater and resources, and the image loader comes from AppController.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melteren.coupon.Record;
import com.melteren.util.AppController;

import java.util.ArrayList;

public class TransactionListAdapter extends BaseAdapter {

	ArrayList items;

	/**
	 * Shared Volley image loader; getView fetches it again if it was null here.
	 */
	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	private final Activity activity;


	Typeface rupeeFont;
	/**
	 * Holds the price view of the row bound most recently. Every getView overwrites it, so it does
	 * not belong to any single row.
	 */
	TextView priceText;
	LayoutInflater inflater;

	public TransactionListAdapter(Activity activity, ArrayList record) {

		this.activity = activity;
		// The rupee font is created once here and reused for every row's price.
		this.rupeeFont = Typeface.createFromAsset(activity.getAssets(),
				"Rupee_Foradian.ttf");
		// The inflater is taken once from the activity, so getView can inflate rows without
		// another lookup.
		this.inflater = this.activity.getLayoutInflater();	
		this.items = record;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable when the list changes.
		return position;
	}
	
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Record record = (Record) items.get(position);

		// A row is inflated only when no recycled view is given; a recycled row is fully rebound
		// below.
		if (convertView == null){
			convertView = this.inflater.inflate(R.layout.new_list_data, null);
		}
		
		TextView name = (TextView) convertView.findViewById(R.id.txt);
		Typeface textFont = Typeface.createFromAsset(activity.getAssets(),
				"NewText.ttf");

		priceText = (TextView) convertView.findViewById(R.id.TextView01);
		RelativeLayout type = (RelativeLayout) convertView
				.findViewById(R.id.type);
		if (imageLoader == null){
			imageLoader = AppController.getInstance().getImageLoader();
		}
		NetworkImageView imageView1 = (NetworkImageView) convertView
				.findViewById(R.id.img);	
		// Setting the URL on a recycled row replaces the previous record's image request.
		imageView1.setImageUrl(record.getImageUrl(),
				imageLoader);
		// A fresh blink animation is loaded and started each time a row is bound, so reused rows
		// restart the animation.
		Animation blinkAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.blinking);
		imageView1.startAnimation(blinkAnimation);
		name.setText(record.getText());
		priceText.setTypeface(rupeeFont);
		// The price shows as the currency string, a space, the value and ".0", so a price of 75
		// becomes rs + " 75.0".
		priceText.setText((new StringBuilder(activity
				.getResources().getString(R.string.rs))).append(" ")
				.append(record.getPrice()).append(".0").toString());

	

		return convertView;
	}

}
