/*
 * Lists coupons in a paged, searchable list and offers buttons that open the category and brand
 * screens. onCreateView builds the list and adapter, then requests type "all" at counter 0. It
 * attaches scroll, search, category, brand and item listeners that each receive this fragment.
 * Replies come through onStringResult into parseCoupons, which appends to the coupons list.
 * loadCoupons can empty the list before a new query, and buildCouponParams and buildSearchParams
 * produce the request bodies.
 */
package com.melteren.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melteren.coupon.Details;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.CouponRequestTask;
import com.melteren.util.NetworkUtils;
import com.melteren.util.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponFragment extends Fragment implements StringCallback {

	Button searchButton;
	Button categoryButton;
	Button brandsButton;
	EditText searchInput;
	View rootView;
	Bundle bundleExtra;
	static final String LOG_TAG = CouponFragment.class.getSimpleName();
	Details currentCoupon;
	ListView couponList;
	ImageListAdapter couponAdapter;
	private ProgressDialog progressDialog;
	/**
	 * Parameters of the first page request made in onCreateView.
	 */
	List couponParams;
	private com.google.analytics.tracking.android.EasyTracker tracker = null;
	boolean hasSavedState=false;
	String searchValue=null;
	/**
	 * Backing list of couponAdapter; resetCouponAdapter replaces both together so they stay
	 * paired.
	 */
	private List coupons = new ArrayList();
	/**
	 * Page offset sent as the counter parameter; 0 for the first request.
	 */
	Integer counter = 0;
	Integer pageSize = 5;
	/**
	 * Counts the responses parsed; each call logs the new value.
	 */
	int requestCount=0;

	/**
	 * Builds a fresh list and an adapter over it; loadCoupons and parseCoupons then work on the
	 * new list.
	 */
	private void resetCouponAdapter() {
		coupons = new ArrayList();
		couponAdapter = new ImageListAdapter(getActivity(), coupons);
		couponList.setAdapter(couponAdapter);
	}

	InputFilter searchFilter = new LetterOnlyInputFilter(this);

	private AbsListView.OnScrollListener createScrollListener() {
		return new CouponScrollListener(this);
	}

	final void clearSearchInput() {
		searchInput.setText("");
	}
	
	/**
	 * Same fields as buildCouponParams plus searchvalue; size is fixed at "10", and counter is
	 * passed as text, e.g. "0" for the first page.
	 */
	List buildSearchParams(String counter, String categoryQuery,
			String queryValue) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY , AppUtils.getDeviceId(getActivity().getApplicationContext())));
		params.add(new BasicNameValuePair("app_name" ,"FTT"));
		params.add(new BasicNameValuePair("type" , categoryQuery));
		params.add(new BasicNameValuePair("counter" , counter));
		params.add(new BasicNameValuePair("size" ,  "10"));
		params.add(new BasicNameValuePair("searchvalue" , queryValue));
		return params;	
	}

	void showMessage(String title, String msg) {
		// build AlertDialog, based on parameters
		AlertDialog.Builder d = new AlertDialog.Builder(getActivity());
		d.setCancelable(true);
		d.setTitle(title);
		d.setMessage(msg);
		d.show();
	}

	/**
	 * With mustClear, the old results and currentCoupon are dropped and the list is redrawn empty
	 * before the request, so a new query doesn't mix with earlier pages. Without it, the reply is
	 * appended to what is shown. Both paths send the same request.
	 */
	void loadCoupons(String queryUrl, boolean mustClear, List params) {
		if (mustClear) {
			currentCoupon = null;
			coupons.clear();
			couponAdapter.notifyDataSetChanged();
			new CouponRequestTask(this, queryUrl,
					params).execute();
		} else {
			new CouponRequestTask(this, queryUrl,
					params).execute();
		}
	}
	List buildCouponParams(String counter, String type) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY , AppUtils.getDeviceId(getActivity().getApplicationContext())));
		params.add(new BasicNameValuePair("app_name" ,"FTT"));
		params.add(new BasicNameValuePair("type" , type));
		params.add(new BasicNameValuePair("counter" , counter));
		params.add(new BasicNameValuePair("size" ,  "10"));
		return params;	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.activity_coupon_fragment, container, false);
		if(savedInstanceState!=null){
			hasSavedState=true;
		}
		getActivity().setTitle("FTT");
		couponList= (ListView) rootView.findViewById(R.id.list);
		// The adapter must exist before loadCoupons, because parseCoupons notifies it when the
		// reply arrives.
		resetCouponAdapter();
		couponParams = buildCouponParams(String.valueOf(counter), "all");
		loadCoupons(AppConstants.COUPON_INFO_JSON_URL,false, couponParams);
		couponList.setOnScrollListener(createScrollListener());
		searchInput=(EditText) rootView.findViewById(R.id.inputSearch);
		
		searchButton=(Button) rootView.findViewById(R.id.gosearch);
		searchButton.setOnClickListener(new CouponSearchClickListener(this));

		categoryButton=(Button) rootView.findViewById(R.id.category);
		categoryButton.setOnClickListener(new CategoryOpenClickListener(this));

		brandsButton=(Button) rootView.findViewById(R.id.brands);
		brandsButton.setOnClickListener(new BrandOpenClickListener(this));

		couponList.setOnItemClickListener(new CouponItemClickListener(this));
		return rootView;
	}
	/**
	 * Each element of the coupon array becomes a Details. TITLE and DESCRIPTION are URL-decoded as
	 * UTF-8, e.g. "50%25+off" becomes "50% off"; the other fields are copied as is. An empty reply
	 * shows the "Invalid search" dialog instead. A JSONException stops the loop but still
	 * refreshes the list so items already added appear.
	 */
	public void parseCoupons(String couponJson) {
		Log.i(LOG_TAG, couponJson);
		
		requestCount++;
		Log.e(LOG_TAG, String.valueOf(requestCount));
		JSONObject jObject;
		try {
			if (couponJson.length() > 0) {
				jObject = new JSONObject(couponJson);
				JSONArray jArray = jObject.getJSONArray("coupon");
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObject1 = jArray.getJSONObject(i);

					// After the loop, currentCoupon refers to the last coupon parsed.
					currentCoupon = new Details();
					try {
						currentCoupon.setTitle(URLDecoder.decode(jObject1.getString("TITLE"),"UTF-8"));
						currentCoupon.setDescription(URLDecoder.decode(jObject1.getString("DESCRIPTION"), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					currentCoupon.setCashbackTitle(jObject1.getString("CASHBACK_TITLE"));
					currentCoupon.setImagePath(jObject1.getString("IMAGE_PATH"));
					currentCoupon.setOfferPageUrl(jObject1.getString("OFFER_PAGE_URL"));
					currentCoupon.setTrackUrl(jObject1.getString("TRACK_URL"));
					currentCoupon.setCode(jObject1.getString("CODE"));
					coupons.add(currentCoupon);
				}
				couponAdapter.notifyDataSetChanged();
				// The progress dialog is closed only after a successful parse, and only if one
				// exists.
				if(progressDialog != null)
					progressDialog.dismiss();
			} else {
				showMessage("Sorry" , "there is Invalid search");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			couponAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStringResult(String result) {
		parseCoupons(result);		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		// bundleExtra is null when the host activity's intent has no "bundle" extra; only then is
		// a network check made.
		bundleExtra  = getActivity().getIntent().getBundleExtra("bundle");
		if(bundleExtra==null)
		{
			NetworkUtils.isNetworkAvailable(getActivity());
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sends one "Coupon offer" screen hit each time the fragment starts.
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(getActivity());
		tracker.set("&cd","Coupon offer");
		tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}
}
