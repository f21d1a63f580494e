/*
 * Shows a grid of category images fetched from the coupon info URL and passes taps to
 * CategoryItemClickListener. onCreate enables the up button and sets up the categories list and
 * adapter before it sends a JsonRequestTask with type "category". The reply reaches
 * onStringResult, which parses the catInfo array into the shared list and refreshes the grid.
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

public class CategoryActivity extends Activity implements StringCallback{
	GridView categoryGrid;
	ImageGridAdapter categoryAdapter;
	List categories;

	/**
	 * Same request as the brand screen except that type is "category".
	 */
	private List buildRequestParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY , AppUtils.getDeviceId(this)));
		params.add(new BasicNameValuePair("app_name" ,"FTT"));
		params.add(new BasicNameValuePair("type" ,"category"));
		return params;
	}
	/**
	 * Each catInfo element yields a Details titled with its CATEGORY_ID plus its IMAGE_PATH. Only
	 * JSONException is caught, so other runtime failures reach the caller of onStringResult.
	 */
	public void parseCategories(String categoryJson) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(categoryJson);
			JSONArray jArray = jObject.getJSONArray("catInfo");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject1 = jArray.getJSONObject(i);
				Details category=new Details();
				category.setTitle(jObject1.getString("CATEGORY_ID"));
				category.setImagePath(jObject1.getString("IMAGE_PATH"));
				categories.add(category);
			}
			categoryAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStringResult(String result) {
		parseCategories(result);	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		categoryGrid=(GridView) findViewById(R.id.grid);
		categories=new ArrayList();
		categoryAdapter=new ImageGridAdapter(this, categories);
		categoryGrid.setAdapter(categoryAdapter);
		// Sent after the list and adapter exist, so the callback always finds them ready.
		new JsonRequestTask(this, AppConstants.COUPON_INFO_JSON_URL, this, buildRequestParams()).execute();
		categoryGrid.setOnItemClickListener(new CategoryItemClickListener(this));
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
		// Both the platform up button and the app's own home item open MainActivity.
		case android.R.id.home:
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
}
