/*
 * Works only through ProfileActivity's fields. name is overwritten on every tap, while
 * pendingItems is cleared and refilled only for a valid form, so a posted list is always the one
 * built on that same tap.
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

/**
 * Submit handler for ProfileActivity, the twin of FragmentSubmitClickListener. It checks the form, saves
 * the profile locally and posts it; the reply arrives in ProfileActivity.onBundleResult.
 */
class SubmitClickListener implements View.OnClickListener
{
    final ProfileActivity profile;

    SubmitClickListener(ProfileActivity activity)
    {
        profile = activity;
    }

    @Override
    public void onClick(View v)
    {
        // name is stored on the activity even when the form is invalid.
        profile.name = profile.nameField.getText().toString();
        // These stay null unless the form is valid, and they are read only in the branch that also
        // needs a valid form.
        String gender = null;
        String occupation = null;
        String education = null;
        String maritalStatus = null;
        String income = null;
        String city = null;
        if (profile.isFormValid())
        {
            gender = profile.genderSpinner.getSelectedItem().toString();
            occupation = profile.occupationSpinner.getSelectedItem().toString();
            education = profile.educationSpinner.getSelectedItem().toString();
            maritalStatus = profile.maritalSpinner.getSelectedItem().toString();
            income = profile.incomeSpinner.getSelectedItem().toString();
            city = profile.citySpinner.getSelectedItem().toString();
            // Clearing first stops a second submit from posting pairs left over from an earlier
            // tap.
            profile.pendingItems.clear();

            profile.pendingItems.add(new BasicNameValuePair("name", profile.name));
            profile.pendingItems.add(new BasicNameValuePair("dob", profile.dateOfBirth));
            profile.pendingItems.add(new BasicNameValuePair("education", education));
            profile.pendingItems.add(new BasicNameValuePair("gender", gender));
            profile.pendingItems.add(new BasicNameValuePair("occupation", occupation));
            profile.pendingItems.add(new BasicNameValuePair("location", city));
            profile.pendingItems.add(new BasicNameValuePair("maritalstatus", maritalStatus));
            profile.pendingItems.add(new BasicNameValuePair("income", income));
            // dob comes straight from the activity's dateOfBirth field, not from a view, so it
            // holds whatever the activity last stored.
            profile.pendingItems.add(new BasicNameValuePair("deviceId", AppUtils.getDeviceId(profile)));
        }
        // An incomplete form gets the fill-in message. A complete form with no network or an
        // unreachable test URL gets the connection message.
        if (NetworkUtils.isNetworkAvailable(profile)
                && profile.isFormValid()
                && AppUtils.isUrlReachable(profile, AppConstants.TEST_URL))
        {
            // The local copy is saved before the request starts, so it is kept even if the POST
            // later fails.
            Summary summary = new Summary();
            summary.setName(profile.name);
            summary.setDateOfBirth(profile.dateOfBirth);
            summary.setEducation(education);
            summary.setIncome(income);
            summary.setCity(city);
            summary.setMaritalStatus(maritalStatus);
            summary.setOccupation(occupation);
            // Each submit adds a new profile row; earlier rows are not changed.
            new MessageDatabase(profile).saveProfile(summary);

            // The same ProfileActivity fills both of the first two arguments, and the list sent is
            // pendingItems as filled above.
            new RequestWithProgressTask(profile,
                    profile,
                    AppConstants.UPDATE_REG_USER_INFO_URL,
                    "POST", profile.pendingItems,
                    "Request in prcocess").execute();
        } else if (!profile.isFormValid())
        {
            // The form is checked again here, so an invalid form always gets this message, even
            // when offline.
            AppUtils.showToast(profile.getApplicationContext(), "Please fill all information");
        } else
        {
            // Reached only with a valid form, when the network is down or TEST_URL does not
            // answer.
            AppUtils.showToast(profile.getApplicationContext(), "Check Your Internet Connection");
        }
    }

}
