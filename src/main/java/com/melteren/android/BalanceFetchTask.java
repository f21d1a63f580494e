/*
 * Posts a request to the account balance URL on a background thread and, back on the main thread,
 * writes the result into the shared AppConstants.currentBalance string. doInBackground hands off
 * to fetchBalance and onPostExecute to storeBalance, and the request parameters come from the
 * RedeemActivity given at construction.
 */
package com.melteren.android;

import android.os.AsyncTask;
import android.os.Bundle;

import com.melteren.util.AppConstants;
import com.melteren.util.HttpHelper;

/**
 * Fetches the account balance off the main thread and stores it in AppConstants.currentBalance.
 */
class BalanceFetchTask extends AsyncTask<Void, Void, Bundle>
{
		protected Bundle fetchBalance(Void... voids)
		{
			// Stays null if building or sending the request throws, and storeBalance then records
			// "0.0".
			Bundle requestOutput = null;
			try
			{
				final HttpHelper httpService = new HttpHelper();
				requestOutput = httpService.sendRequest(
						AppConstants.USER_ACC_BAL_URL, "POST",
						activity.buildBasicParams());
			} catch (Exception e)
			{

			}
			return requestOutput;
		}

	protected void storeBalance(Bundle output)
		{
			if (output == null)
			{
				AppConstants.currentBalance = "0.0";
				return;
			}
			String statusCode = output.getString(AppConstants.STATUS_CODE_KEY);
			String response = output.getString(AppConstants.RESPONSE_BODY_KEY);
		// Only a 200 status with a non-empty body is kept, so any other status or a null or empty
		// body also sets "0.0".
		if (statusCode.equalsIgnoreCase("200") && response != null && !response.equalsIgnoreCase(""))
			{
				AppConstants.currentBalance = response;
			} else
			{
				AppConstants.currentBalance = "0.0";
			}

		}

		@Override
		protected Bundle doInBackground(Void... voids)
		{
			return fetchBalance(voids);
		}

		@Override
		protected void onPostExecute(Bundle output)
		{
			storeBalance(output);
		}

	final RedeemActivity activity;
	
	BalanceFetchTask(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }
}
