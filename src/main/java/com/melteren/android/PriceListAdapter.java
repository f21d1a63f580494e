/*
 * ArrayAdapter over three parallel arrays in which row i shows names[i], dates[i] and prices[i].
 * The superclass is given prices, so the row count is prices.length and names and dates must be at
 * least that long. Row 0 formats its price differently from the other rows.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

@SuppressLint("ViewHolder")
public class PriceListAdapter extends ArrayAdapter {

	Typeface rupeeFont;
	private final Activity activity;
	private final String[] names;
	private final String[] prices;
	private final String[] dates;

	public PriceListAdapter(Activity context, String[] names, String[] date,
			String[] prices) {
		// Passing prices here is what fixes getCount to prices.length.
		super(context, R.layout.list_data, prices);
		this.rupeeFont = Typeface.createFromAsset(context.getAssets(),
				"Rupee_Foradian.ttf");
		this.activity = context;
		this.names = names;
		this.prices = prices;
		this.dates = date;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call, and the recycled view argument is not used.
		View rowView = inflater.inflate(R.layout.list_data_acc, null, false);
		TextView priceText = (TextView) rowView.findViewById(R.id.price);
		TextView dateText = (TextView) rowView.findViewById(R.id.date);
		TextView nameText = (TextView) rowView.findViewById(R.id.appname);
		// Even positions (0, 2, …) get white text and the border drawable, and odd positions get
		// border_list. In both branches the second setBackgroundResource replaces the first, so
		// every row ends up with new_border.
		if (position % 2 == 0) {

			rowView.setBackgroundResource(R.drawable.odd_list);
			rowView.setBackgroundResource(R.drawable.new_border);

			nameText.setBackgroundResource(R.drawable.border);
			priceText.setBackgroundResource(R.drawable.border);

			dateText.setBackgroundResource(R.drawable.border);
			priceText.setTextColor(Color.WHITE);
			nameText.setTextColor(Color.WHITE);
			dateText.setTextColor(Color.WHITE);

		} else {

			rowView.setBackgroundResource(R.drawable.even_list);
			rowView.setBackgroundResource(R.drawable.new_border);

			priceText.setBackgroundResource(R.drawable.border_list);
			dateText.setBackgroundResource(R.drawable.border_list);
			nameText.setBackgroundResource(R.drawable.border_list);
		}
		priceText.setTypeface(rupeeFont);
		// Row 0 shows its price text as given, followed by the currency string in parentheses.
		// Other rows show the currency string, a space, the value and ".0", so "250" becomes rs +
		// " 250.0".
		if (position==0){
		   priceText.setText(prices[position]+"("+activity.getResources().getString(R.string.rs)+")");
		}else
		priceText
				.setText((new StringBuilder(activity
						.getResources().getString(R.string.rs)))
						.append(" ").append(prices[position]).append(".0")
						.toString());

		nameText.setText(names[position]);
		dateText.setText(dates[position]);
		return rowView;
	}

}
