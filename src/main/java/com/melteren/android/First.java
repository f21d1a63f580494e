/*
 * Lists coupons for one store or one category. onCreate builds request parameters from the
 * "store_id" or "id" extra and starts a JsonRequestTask against COUPON_INFO_JSON_URL with this
 * activity as the callback. It also binds an ImageListAdapter to couponList. onStringResult hands
 * the response to parseCoupons, which appends each coupon to that shared list and refreshes the
 * adapter. On a null or unparsable response it shows the empty view in red instead.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melteren.coupon.Details;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.JsonRequestTask;
import com.melteren.util.StringCallback;

public class First extends Activity implements StringCallback {

	private ProgressDialog loadingDialog = null;
	private ListView listView;
	ImageListAdapter adapter;
	private TextView emptyView;

	private List params;
	private List couponList = new ArrayList();
	private static final String TAG = First.class.getSimpleName();

	/**
	 * Sends the device id, the app name, the type, and fixed values of 0 for "counter" and 100 for
	 * "size". It adds storeid or catid only when non-null, so for store_id "12" the list holds
	 * storeid 12 and type storewise but no catid.
	 */
	private List buildParams(String storeId, String type, String catId) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY,
				AppUtils.getDeviceId(this)));
		params.add(new BasicNameValuePair("app_name", "FTT"));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("counter", "0"));
		params.add(new BasicNameValuePair("size", "100"));
		if (storeId != null) {
			params.add(new BasicNameValuePair("storeid", storeId));
		}
		if (catId != null) {
			params.add(new BasicNameValuePair("catid", catId));
		}
		return params;
	}

	private ProgressDialog progressDialog;

	/**
	 * Clearing the field makes repeated calls, such as the one from onDestroy, do nothing.
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void parseCoupons(String response) {
		JSONArray jsonArray;
		if (response != null) {
			try {
				JSONObject jsonObj = new JSONObject(response);
				// Getting JSON Array node
				jsonArray = jsonObj.getJSONArray("coupon");

				// Coupons are appended one by one. A key missing part way through throws
				// JSONException after the earlier coupons were added but before
				// notifyDataSetChanged runs.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject c = jsonArray.getJSONObject(i);
					Details cpDetails = new Details();
					cpDetails.setCashbackTitle(c.getString("CASHBACK_TITLE"));
					cpDetails.setImagePath(c.getString("IMAGE_PATH"));
					try {
						// Only title and description are URL-decoded as UTF-8, so "%20" or "+"
						// become spaces. The other fields are stored exactly as received.
						cpDetails.setTitle(URLDecoder.decode(
								c.getString("TITLE"), "UTF-8"));
						cpDetails.setDescription(URLDecoder.decode(
								c.getString("DESCRIPTION"), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					cpDetails.setOfferPageUrl(c.getString("OFFER_PAGE_URL"));
					cpDetails.setTrackUrl(c.getString("TRACK_URL"));
					cpDetails.setCode(c.getString("CODE"));
					couponList.add(cpDetails);
				}
				adapter.notifyDataSetChanged();
				if (loadingDialog != null)
					loadingDialog.dismiss();
			} catch (final JSONException e) {
				e.printStackTrace();
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setTextColor(getResources().getColor(R.color.red));
			} catch (Exception ex) {
				ex.printStackTrace();
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setTextColor(getResources().getColor(R.color.red));
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setTextColor(getResources().getColor(R.color.red));
		}
	}

	@Override
	public void onStringResult(String response) {
		parseCoupons(response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		emptyView = (TextView) findViewById(R.id.no_data);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		// getExtras() must return non-null. Either extra may be absent, in which case it reads as
		// null.
		String storeId = getIntent().getExtras().getString("store_id");
		String catId = getIntent().getExtras().getString("id");
		Log.e("both", storeId + catId);

		// store_id takes priority, and the category id is used only when no store id is given.
		if (storeId != null) {
			params = buildParams(storeId, "storewise", null);
		} else {
			params = buildParams(null, "catwise", catId);
		}
		listView = (ListView) findViewById(R.id.list);

		new JsonRequestTask(getApplicationContext(),
				AppConstants.COUPON_INFO_JSON_URL, First.this, params)
				.execute();

		// The list is replaced after the request starts. parseCoupons adds to whatever couponList
		// holds when the response arrives, so the adapter must be built on this same list.
		couponList = new ArrayList();

		this.adapter = new ImageListAdapter(this, couponList);
		listView.setAdapter(this.adapter);

		// On selecting a single Coupon.....

		listView.setOnItemClickListener(new FirstItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainlist, menu);

		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgress();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		switch (id) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
		case R.id.home:
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
