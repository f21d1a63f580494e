/*
 * Shows the user's coupon summary. onCreateView sets up the list and adapter, then sends a
 * JsonRequestTask with type "ucs" for the first ten entries. onStringResult passes the reply to
 * parseSummaries, which appends the summary array to the adapter's list and refreshes it.
 */
package com.melteren.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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

public class CouponSummery extends Fragment implements StringCallback{

	List summaries;
	private ListView summaryList;
	private ImageListAdapter summaryAdapter;
	boolean hasSavedState=false;
	View rootView;
	/**
	 * Always asks for counter 0 and size 10, so only the first page is fetched.
	 */
	private List buildSummaryParams()
	{
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY , AppUtils.getDeviceId(getActivity())));
		params.add(new BasicNameValuePair("app_name" ,"FTT"));
		params.add(new BasicNameValuePair("type" , "ucs"));
		params.add(new BasicNameValuePair("counter" , "0"));
		params.add(new BasicNameValuePair("size" , "10"));
		return params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.activity_coupon_summery, container, false);
		if(savedInstanceState!=null){
			hasSavedState=true;
		}
		getActivity().setTitle("FTT");
		summaryList= (ListView) rootView.findViewById(R.id.list);
		summaries=new ArrayList();
		summaryAdapter=new ImageListAdapter(getActivity(), summaries);
		summaryList.setAdapter(summaryAdapter);
		// Sent after the adapter is attached, so the parsed results have a list to go into.
		new JsonRequestTask(getActivity(), AppConstants.COUPON_INFO_JSON_URL, this, buildSummaryParams()).execute();
			return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Fills coupon-shaped Details with summary data: USER_PAYOUT goes into description and VC_FLAG
	 * into cashback title. A JSONException stops the loop, and the adapter is refreshed only if
	 * every element parses.
	 */
	public void parseSummaries(String summaryJson) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(summaryJson);
			JSONArray jArray = jObject.getJSONArray("summary");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject1 = jArray.getJSONObject(i);
				Details summary=new Details();		
				summary.setTitle(jObject1.getString("TITLE"));
				summary.setImagePath(jObject1.getString("IMAGE_PATH"));
				summary.setDescription(jObject1.getString("USER_PAYOUT"));
				summary.setCashbackTitle(jObject1.getString("VC_FLAG"));
				summaries.add(summary);
			}
			summaryAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStringResult(String result) {
		parseSummaries(result);

	}
}
