/*
 * Shows a grid of store images fetched from the coupon info URL and passes taps to
 * BrandItemClickListener. onCreate starts a JsonRequestTask with type "store" and sets up the
 * empty brands list with its adapter. The task later calls onStringResult, which parses the
 * StoreInfo array into that same list and refreshes the grid.
 */
package com.melteren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.melteren.coupon.Details;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.JsonRequestTask;
import com.melteren.util.StringCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandActivity extends Activity implements StringCallback{
	private static final String TAG = BrandActivity.class.getSimpleName();
	GridView brandGrid;
	ImageGridAdapter brandAdapter;
	/**
	 * The adapter shares this list and parseBrands appends to it, so it must stay the same
	 * instance after onCreate.
	 */
	List brands;

	/**
	 * Asks for the store listing for this device; app_name is fixed to FTT.
	 */
	private List buildRequestParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY , AppUtils.getDeviceId(this)));
		params.add(new BasicNameValuePair("app_name" ,"FTT"));
		params.add(new BasicNameValuePair("type" ,"store"));
		return params;
	}
	
	/**
	 * Each StoreInfo element becomes a Details whose title holds the store's ID and whose image
	 * path holds IMAGE_PATH. A missing key stops the loop there; items already added stay in the
	 * list, but the adapter is notified only if the whole loop completes.
	 */
	public void parseBrands(String couponJson) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(couponJson);
			JSONArray jArray = jObject.getJSONArray("StoreInfo");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject1 = jArray.getJSONObject(i);
				Details brand=new Details();		
				brand.setTitle(jObject1.getString("ID"));
				brand.setImagePath(jObject1.getString("IMAGE_PATH"));
				brands.add(brand);
			}
			brandAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStringResult(String result) {
		parseBrands(result);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand);
		// The reply comes through onStringResult, which writes to brands and brandAdapter, so both
		// must be set before that callback runs.
		new JsonRequestTask(this, AppConstants.COUPON_INFO_JSON_URL, this, buildRequestParams()).execute();
		brandGrid=(GridView) findViewById(R.id.grid);
		brands=new ArrayList();
		brandAdapter=new ImageGridAdapter(this, brands);
		brandGrid.setAdapter(brandAdapter);
		brandGrid.setOnItemClickListener(new BrandItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Only the app's own R.id.home opens MainActivity here; other ids go to the default
		// handling.
		case R.id.home:
			Intent mainA=new Intent(this,MainActivity.class );
			startActivity(mainA);
			return true;
		case R.id.action_settings:
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
}
