/*
 * Code-entry screen: onCreate reads the stored "OTP" string into savedOtp, then hands this
 * activity and the input field to an OtpVerifyClickListener that runs when the button is clicked.
 */
package com.melteren.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class Enter_OTp extends Activity {

	String otpValue,savedOtp;
	
	int counter = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// The preferences file is named after Registration's simple class name. savedOtp falls
		// back to "" when no "OTP" value is stored there.
		SharedPreferences p = getSharedPreferences(
				Registration.class.getSimpleName(), MODE_PRIVATE);
		savedOtp = p.getString("OTP", "");
		setContentView(R.layout.activity_enter__otp);
		final EditText otpTextView = (EditText) findViewById(R.id.otp);
		Button otpButton = (Button) findViewById(R.id.otp_button);
		otpButton.setOnClickListener(new OtpVerifyClickListener(this,
				otpTextView));
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
