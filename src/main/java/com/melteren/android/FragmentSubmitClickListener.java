/*
 * Handles the profile submit button by reading the form into ProfileFragment's fields and
 * rebuilding its requestParams list. When the device is online and the test URL answers, it saves
 * a Summary to the local MessageDatabase and starts the update request. RequestWithProgressTask
 * gets the fragment as its callback, so ProfileFragment.onBundleResult handles the reply.
 * Otherwise a toast names the problem, checking form data first and connectivity second.
 */
package com.melteren.android;

import android.view.View;

import com.melteren.coupon.Summary;
import com.melteren.database.MessageDatabase;
import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.NetworkUtils;
import com.melteren.util.RequestWithProgressTask;

import org.apache.http.message.BasicNameValuePair;

class FragmentSubmitClickListener implements View.OnClickListener
{
	final ProfileFragment profile;
	
	FragmentSubmitClickListener(ProfileFragment fragment)
    {
        profile = fragment;
    }

	@Override
	public void onClick(View v)
	{
        // Name and date text are read before the completeness check, so they hold the current
        // field text even when the form is incomplete.
        profile.name = profile.nameField.getText().toString();
        profile.dateOfBirth = profile.dobField.getText().toString();
		if (profile.isFormComplete())
        {
            // Cleared first so a repeated submit does not append a second set of pairs.
            profile.requestParams.clear();
            profile.gender = profile.genderSpinner.getSelectedItem()
                    .toString();
            profile.occupation = profile.occupationSpinner
                    .getSelectedItem().toString();
            profile.education = profile.educationSpinner
                    .getSelectedItem().toString();
            profile.maritalStatus = profile.maritalSpinner
                    .getSelectedItem().toString();
            profile.income = profile.incomeSpinner
                    .getSelectedItem().toString();
            profile.city = profile.citySpinner
                    .getSelectedItem().toString();

            profile.requestParams.add(
                    new BasicNameValuePair("name", profile.name));
            // Sends isoDate, the yyyy-MM-dd value that only DateSetListener sets, not the
            // displayed dateOfBirth text.
            profile.requestParams.add(
                    new BasicNameValuePair("dob", profile.isoDate));
            profile.requestParams.add(
                    new BasicNameValuePair("education",
                            profile.education));
            profile.requestParams.add(
                    new BasicNameValuePair("gender", profile.gender));
            profile.requestParams.add(
                    new BasicNameValuePair("occupation",
                            profile.occupation));
            profile.requestParams.add(
                    new BasicNameValuePair("location", profile.city));
            profile.requestParams.add(
                    new BasicNameValuePair("maritalstatus",
                            profile.maritalStatus));
            profile.requestParams.add(
                    new BasicNameValuePair("income", profile.income));
            profile.requestParams.add(new BasicNameValuePair(
                    "deviceId", AppUtils.getDeviceId(profile
                    .getActivity())));
        }
        // Completeness is checked again, so an incomplete form reaches the fill-in toast even when
        // online; because && short-circuits, the reachability check runs only after the first two
        // conditions pass.
        if (NetworkUtils
                .isNetworkAvailable(profile.getActivity())
                && profile.isFormComplete()
                && AppUtils.isUrlReachable(profile.getActivity(),
                AppConstants.TEST_URL))
        {
            // The locally saved Summary stores the displayed date text, while the request carries
            // isoDate.
            Summary summary = new Summary();
            summary.setName(profile.name);
            summary.setDateOfBirth(profile.dateOfBirth);
            summary.setEducation(profile.education);
            summary.setIncome(profile.income);
            summary.setCity(profile.city);
            summary.setMaritalStatus(profile.maritalStatus);
            summary.setOccupation(profile.occupation);
            MessageDatabase database = new MessageDatabase(
                    profile.getActivity());

            database.saveProfile(summary);
            new RequestWithProgressTask(profile.getActivity(),
                    profile,
                    AppConstants.UPDATE_REG_USER_INFO_URL,
                    "POST", profile.requestParams,
                    "Request in prcocess").execute();

        } else if (!profile.isFormComplete())
        {
            AppUtils.showToast(profile.getActivity(),
                    "Please fill all information");
        } else
        {
            AppUtils.showToast(
                    profile.getActivity(),
                    "Check Your Internet Connection");
        }
	}


}
