/*
 * Sends the feedback form. It appends the selected type, the typed detail and the device id as
 * imei to the fragment's entries list, then posts that list to FEEDBACK_URL with a progress
 * message. The fragment serves as both the task's context and its callback.
 */
package com.melteren.android;

import android.view.View;
import android.view.View.OnClickListener;

import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.RequestWithProgressTask;

import org.apache.http.message.BasicNameValuePair;

class FeedbackSubmitListener implements OnClickListener {

    final FeedbackFragment fragment;

    FeedbackSubmitListener(FeedbackFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
	String detail = fragment.hintView.getText().toString();
	String type = String.valueOf(fragment.feedbackSpinner.getSelectedItem());
	fragment.entries.add(new BasicNameValuePair("type", type));
	fragment.entries.add(new BasicNameValuePair("detail", detail));
	fragment.entries.add(new BasicNameValuePair("imei", AppUtils
		.getDeviceId(fragment)));
	// The URL, method, parameters and message all go to the constructor.
	new RequestWithProgressTask(fragment, fragment, AppConstants.FEEDBACK_URL, "POST",
		fragment.entries, "Sendding Your Feedback").execute(new String());
    }
}
