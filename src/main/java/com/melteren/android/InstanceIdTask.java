/*
 * Registers the device for cloud messaging in the background and then registers the user.
 * doInBackground obtains the token, stores it on Registration and starts a BackgroundRequestTask
 * with the token params; onPostExecute dismisses the register dialog and, unless the token marks
 * an error, posts the registration params behind a progress dialog.
 */
package com.melteren.android;

import android.os.AsyncTask;
import android.widget.Toast;

import com.melteren.util.AppConstants;
import com.melteren.util.BackgroundRequestTask;
import com.melteren.util.RequestWithProgressTask;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.List;

class InstanceIdTask extends AsyncTask<Void, Void, String> {
    final Registration registration;

    InstanceIdTask(Registration registration) {
        this.registration = registration;
    }


    @Override
    protected String doInBackground(Void... params) {

        try {
            // The messaging instance is created once and reused on later runs.
            if (registration.gcmInstance == null) {
                registration.gcmInstance = GoogleCloudMessaging
                        .getInstance(registration.getApplicationContext());
            }
            // request token that will be used by the server to send push notifications
            Registration.registrationId = registration.gcmInstance.register("YOUR_GCM_SENDER_ID");
            // The token is kept both in Registration's static registrationId and on the instance.
            registration.token = Registration.registrationId;
            List tokenParams = registration.buildTokenParams(registration.token);
            BackgroundRequestTask regTask = new BackgroundRequestTask(registration,
                    AppConstants.INSERT_COUPON_URL, "POST",
                    tokenParams);
            regTask.execute(new String[0]);
        } catch (IOException e) {

            // The "Error :" prefix is how onPostExecute tells a failure from a real token.
            registration.token = "Error :" + e.getMessage();
        }

        return registration.token;
    }

    @Override
    protected void onPostExecute(String result) {

        registration.registerDialog.dismiss();
        if (!result.startsWith("Error :")) {

            List regParams = registration.buildRegistrationParams(result);

            // registration fills both places that FragmentRedeemClickListener fills with the
            // activity and the result-receiving fragment.
            RequestWithProgressTask newRegTask = new RequestWithProgressTask(
                    registration, registration, AppConstants.REG_USER_INFO_URL,
                    "POST", regParams, "Processing your request");
            newRegTask.execute(new String[0]);

        } else {
            // If there is an error show a toast
            Toast.makeText(registration.getApplicationContext(),
                    "Connection: " + result, Toast.LENGTH_LONG).show();
        }

    }
}
