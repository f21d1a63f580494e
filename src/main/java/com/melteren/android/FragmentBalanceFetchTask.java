/*
 * Fetches the user's balance off the main thread and caches it in AppConstants.currentBalance,
 * where RedeemFragment.validateInputs reads it. doInBackground posts the device id and msisdn from
 * buildBalanceParams, and onPostExecute stores a non-empty reply body or shows a network error
 * toast.
 */
package com.melteren.android;

import android.os.AsyncTask;
import android.os.Bundle;

import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.HttpHelper;

class FragmentBalanceFetchTask extends AsyncTask {
    final RedeemFragment fragment;

    FragmentBalanceFetchTask(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
    }

    protected Bundle requestBalance(Void... params) {
        Bundle balResult = null;
        try {
            HttpHelper httpHelper = new HttpHelper();
            // Any exception leaves balResult null, which handleBalanceResult reports as a network
            // error.
            balResult = httpHelper.sendRequest(AppConstants.USER_ACC_BAL_URL, "POST",
                    fragment.buildBalanceParams());
        } catch (Exception e) {


        }

        return balResult;

    }

    protected void handleBalanceResult(Bundle result) {
        String body = result != null ? result.getString(AppConstants.RESPONSE_BODY_KEY) : null;

        if (body != null && !body.equalsIgnoreCase("")) {
            // The raw body is stored as the balance, so it must be a decimal integer for
            // validateInputs to pass.
            AppConstants.currentBalance = body;
        } else {
            AppUtils.showToast(fragment.getActivity(), "Error in network connection.");

        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestBalance((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleBalanceResult((Bundle) result);
    }

}
