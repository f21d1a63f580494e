/*
 * Compares the typed OTP with the saved one on Enter_OTp, ignoring case. A match stores
 * verificationFlag "YES" in the Registration preferences and opens MainActivity. Each mismatch
 * increments the activity's counter. On the fourth mismatch the stored number and OTP are removed
 * and the activity finishes.
 */
package com.melteren.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.melteren.util.AppUtils;

class OtpVerifyClickListener implements OnClickListener {

    final Enter_OTp activity;

    private final EditText otpField;

    OtpVerifyClickListener(Enter_OTp activity, EditText otpField) {
	this.activity = activity;
	this.otpField = otpField;
    }

    @Override
    public void onClick(View v) {

	activity.otpValue = otpField.getText().toString();

	if (activity.savedOtp.equalsIgnoreCase(activity.otpValue)) {
	    SharedPreferences sp = activity
		    .getSharedPreferences(Registration.class.getSimpleName(),
			    Context.MODE_PRIVATE);
	    // commit writes synchronously, so the flag is saved before MainActivity starts.
	    sp.edit().putString("verificationFlag", "YES").commit();
	    Intent i = new Intent(activity, MainActivity.class);
	    activity.startActivity(i);
	} else {
	    activity.counter++;
	    // The toast counts down the remaining tries: counter 1 shows 3, 2 shows 2 and 3 shows 1.
	    // Counter 4 shows the invalid-number message instead.
	    if (activity.counter <= 3) {
		AppUtils.showToast(activity.getApplicationContext(),
			"OTP didn't Match Enter Correct OTP.You have "
				+ (4 - activity.counter) + " Chances left");
	    } else {
		AppUtils.showToast(activity.getApplicationContext(),
			"Its seems mobile number is not valid try again with valid mobile number.");
	    }
	    // Past three misses, the stored number and OTP are cleared so registration starts over,
	    // and this screen closes.
	    if (activity.counter > 3) {

		activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
			.edit().remove("usernumber").commit();
		activity.getSharedPreferences(Registration.class.getSimpleName(),
			Context.MODE_PRIVATE).edit().remove("OTP").commit();
		activity.finish();
	    }
	}
    }
}
