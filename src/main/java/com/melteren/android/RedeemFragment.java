/*
 * Builds the redeem form with an ad, an operator spinner, an amount spinner and a number field
 * that starts with the device's own number. Listener classes in this package keep a reference to
 * the fragment and use its package-private fields: FragmentRedeemClickListener fills phoneNumber,
 * operator and amount, then calls validateInputs and buildRedeemParams. FragmentBalanceFetchTask
 * refreshes the balance on start and resume, and onBundleResult replaces it after a successful
 * redeem. Picked contacts come back through onActivityResult and are normalized to ten digits.
 */
package com.melteren.android;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.melteren.util.BundleCallback;
import com.melteren.util.NetworkUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Redeem screen. It checks number, operator and amount against the balance in
 * AppConstants.currentBalance, then posts the redeem request; the reply comes back through
 * onBundleResult.
 */
public class RedeemFragment extends Fragment implements View.OnClickListener,BundleCallback {

	/**
	 * Package-private so the listener classes can read and change it.
	 */
	TextView phoneInput;
	private RadioButton ownNumberButton;
	private RadioButton otherNumberButton;
	/**
	 * Result of the last validateInputs call; errorMessage holds the kind of failure.
	 */
	boolean valid=false;
	String errorMessage, operator, amount, phoneNumber;
	Spinner operatorSpinner,amountSpinner;
	Button redeemButton;
	/**
	 * A mutable copy of the operator resource array, so OperatorSelectListener can remove its
	 * prompt entry.
	 */
	List operators;
	private ArrayAdapter operatorAdapter;
	/**
	 * Replaced on each showPopup call; PopupDismissListener and FragmentPopupTouchListener dismiss
	 * whichever popup is current.
	 */
	PopupWindow popup;
	private AdView adView;
	private ImageButton contactButton;
	private com.google.analytics.tracking.android.EasyTracker tracker=null;
	int selectedPosition=0;
	/**
	 * Reads phoneNumber, operator and amount, so these must be set first; the device id goes under
	 * both the IMEI and device id keys, and each call makes a new transaction id.
	 */
	final List buildRedeemParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.IMEI_KEY, AppUtils.getDeviceId(getActivity())));
		params.add(new BasicNameValuePair(AppConstants.MSISDN_KEY, AppUtils.getMsisdn(getActivity())));
		params.add(new BasicNameValuePair("transId", AppUtils.generateTransactionId()));
		params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY, AppUtils.getDeviceId(getActivity())));
		params.add(new BasicNameValuePair("datetime", AppUtils.getDateTime()));
		params.add(new BasicNameValuePair("msisdn_recharge", phoneNumber));
		params.add(new BasicNameValuePair("operator", operator));
		params.add(new BasicNameValuePair("amount", amount));
		return params;
		
	}
	private void fetchBalance() {
		FragmentBalanceFetchTask task = new FragmentBalanceFetchTask(this);
		
		// The array must be a Void[], because FragmentBalanceFetchTask casts its params to Void[].
		task.execute(new Void[]{null, null, null});

	}
	/**
	 * Needs the fragment to be attached, since getActivity() supplies the context.
	 */
	final List buildBalanceParams() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY, AppUtils.getDeviceId(getActivity().getApplicationContext())));
		params.add(new BasicNameValuePair(AppConstants.MSISDN_KEY, AppUtils.getMsisdn(getActivity().getApplicationContext())));
		return params;

	}
	/**
	 * currentBalance and amount must be decimal integers. It passes only with a balance of at
	 * least 20 that covers the amount, and a phone of 1 to 10 characters. Example: balance 50 and
	 * amount 30 leaves 20 and passes; amount 60 fails.
	 */
	final boolean validateInputs() {

		valid = false;
		try {
			try {
				if ((Integer.parseInt(AppConstants.currentBalance) >= 20)) {
					// Balance minus amount must not be negative; the minimum of 20 applies to the
					// balance before the deduction.
					if(Integer.parseInt(AppConstants.currentBalance)-Integer.parseInt(amount)>=0){
						// A null phoneNumber, operator or amount throws NullPointerException,
						// which the outer catch absorbs, so the method returns false.
						if (phoneNumber.length() > 0 && phoneNumber.length() <= 10
								&& amount.length() > 0&& operator.length() > 0) {
							valid = true;
						} else {
							errorMessage = "Input Error";
						}
					}else{
						errorMessage = "Balance Error";
						valid=false;
					}
				} else {
					errorMessage = "Balance Error";
					valid=false;
				}
			} catch (NumberFormatException e) {
				
			}


		} catch (Exception e) {
			
		}
		
		// valid is cleared above, so a parse failure or an input error returns false, not the
		// result of the previous call.
		return valid;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_redeem, container, false);
		adView = (AdView) view.findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		// Arrays.asList gives a fixed-size list, which is copied into an ArrayList below so
		// entries can be removed.
		final List items=Arrays.asList(getResources().getStringArray(R.array.operators));
		// Amounts come from the comma-separated Price_List preference: "10,20,50" gives three
		// choices, and an absent preference gives just "10".
		List amountList=Arrays.asList(AppController.getPreferences().getString("Price_List", "10").split(","));
		operators=new ArrayList(items);
		operatorSpinner = (Spinner) view.findViewById(R.id.operator_spin);
		operatorAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_spinner_item, operators);
		operatorAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		operatorSpinner.setAdapter(new FeedbackSpinnerAdapter(
				operatorAdapter, R.layout.spinner_operator, getActivity()));

		phoneInput = (TextView) view.findViewById(R.id.enter_no);
		phoneInput.clearFocus();
		phoneInput.requestFocus();
		amountSpinner = (Spinner) view.findViewById(R.id.amount_spin);
		ArrayAdapter amountAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_spinner_item, amountList);
		amountAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		amountSpinner.setAdapter(new FeedbackSpinnerAdapter(
				amountAdapter, R.layout.spinner_amount, getActivity()));

		ownNumberButton = (RadioButton) view.findViewById(R.id.rb_ownNumber);
		
		amountSpinner.setOnItemSelectedListener(new AmountSelectListener(this));


		operatorSpinner.setOnItemSelectedListener(new OperatorSelectListener(this));

		((RadioGroup)view.findViewById(R.id.rgNumberType)).check(R.id.rb_ownNumber);
		
		otherNumberButton = (RadioButton) view.findViewById(R.id.rb_otherNumber);
		// The group was set to the own-number button just above, so the field starts with the
		// device number.
		if(ownNumberButton.isChecked()){
			phoneInput.setText(AppUtils.getMsisdn(getActivity()));
		}
		otherNumberButton.setOnClickListener(this);
		ownNumberButton.setOnClickListener(this);
		redeemButton = (Button) view.findViewById(R.id.redeem_btn);
		contactButton=(ImageButton) view.findViewById(R.id.contact);
		// The contact picker button is shown only while the other-number option is selected.
		contactButton.setVisibility(View.INVISIBLE);
		contactButton.setOnClickListener(new ContactPickListener(this));
		
		redeemButton.setOnClickListener(new FragmentRedeemClickListener(this));

		return view;
	}
	// Strips a leading "0", "91" or "+91"; unmatched prefixes fall through to "Invalid Number".
	public String normalizeNumber(String number,int numberLength) {

		switch (numberLength) {
		// A ten-character number is returned unchanged.
		case 10:
			
			break;
		case 11:
			if(number.startsWith("0")){
				// Example: "09876543210" has 11 characters and becomes "9876543210".
				number=number.substring(1, 11);
				break;
			}
		// A case that does not match falls through to the next; "919876543210" (12 characters) and
		// "+919876543210" (13) both become "9876543210".
		case 12:
			if(number.startsWith("91")){
				number=number.substring(2,12);
				break;
			}
		case 13:
			if(number.startsWith("+91")){
				number=number.substring(3,13);
				break;
			}
		default:
			number="Invalid Number";
			break;
		}
		return number;

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code is not checked, so any result that carries data is read as a picked
		// phone contact.
		if (data != null) {
			Uri uri = data.getData();
			Cursor cursor = getActivity().getContentResolver().query(uri, null, null,
					null, null);

			try {
				cursor.moveToFirst();
				String number = cursor
						.getString(cursor.getColumnIndex(Phone.NUMBER));
				
				// Spaces and dashes are removed before the length is measured; "+91 98765-43210"
				// becomes "+919876543210", 13 characters, and then "9876543210".
				number=number.replace(" ", "").replace(" ", "").replace("-", "").replace("  ", "");
				int numberLength=number.length();
				number=normalizeNumber(number, numberLength);
				((EditText) getActivity().findViewById(R.id.enter_no)).setText(number);

			} catch (Exception e) {
				((EditText) getActivity().findViewById(R.id.enter_no)).setText("Invalid Number");
				Log.e("error", e.getMessage());
			} finally {
				// The cursor is closed even when reading the number fails.
				cursor.close();
			}

		}

	}
	@Override 
	public void onBundleResult(Bundle bundle) { 
		// Only a bundle whose statusCode is 200 is parsed; a null, empty or other reply shows a
		// connection error.
		if(bundle!=null&&!bundle.isEmpty()&&"200".equalsIgnoreCase(String.valueOf(bundle.get("statusCode")))){
			// The body is comma-separated, with a status first and the new balance second, so
			// "OK,180" sets the balance to "180".
			final String[] data=bundle.getString(AppConstants.RESPONSE_BODY_KEY).split(",");
			// An unauthorized reply is dropped without any message.
			if(!data[0].equalsIgnoreCase("UNAUTHORIZED ACCESS")){
				try {

					AppConstants.currentBalance=data[1];
					showPopup("Your Request is submitted.Mobile will recharge within 48 hrs.");
				} catch (ArrayIndexOutOfBoundsException ae) {
					// A body with only one field has no balance and ends here.
					AppUtils.showToast(getActivity(),
							"Invalid request.Try again later.");

				} catch (Exception e) {

				}

			}
		}else{
			AppUtils.showToast(getActivity(),
					"Connection Error");
		}
	}
	public void showPopup(String string)
	{

		View popupView = getActivity().getLayoutInflater().inflate(R.layout.screen_popup, null);
		popup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);

		// The background lets the window receive outside touches, which FragmentPopupTouchListener
		// turns into a dismissal.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		TextView alertText=(TextView)popupView.findViewById(R.id.alert_text);
		alertText.setText(string);
		Button done_bt=(Button)popupView.findViewById(R.id.done_btn);
		done_bt.setOnClickListener(new PopupDismissListener(this));
		popup.setTouchInterceptor(new FragmentPopupTouchListener(this));
		popup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

	}
	// Reports the screen view and refreshes the balance.
	@Override
	public void onStart() {
		super.onStart();
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(getActivity());
		tracker.set("&cd", "Redeem Fragment");
		tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());

		// The balance is refreshed only when online; otherwise currentBalance keeps its last
		// value.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			fetchBalance();
		}
	}
	@Override
	public void onResume() {
		// onResume follows onStart, so a fresh start sends two balance requests while a return
		// from pause sends one.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			fetchBalance();
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Choosing the own number refills the field and hides the contact button; choosing another
		// number clears the field for typing or picking.
		switch (v.getId()) {
		case R.id.rb_ownNumber:
			phoneInput.setText(AppUtils.getMsisdn(getActivity()));
			contactButton.setVisibility(View.INVISIBLE);
			break;
		case R.id.rb_otherNumber:
			phoneInput.setText("");
			contactButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

}
