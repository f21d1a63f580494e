/*
 * Handles the redeem button. It requires both an operator and an amount selection, copies the
 * number, operator and amount into RedeemActivity, and lets validateInput choose between sending a
 * redeem request and showing the low-balance popup. A sent request uses the activity as both
 * context and result callback, and the button stays disabled until ReenableRunnable runs.
 */
package com.melteren.android;

import android.util.Log;
import android.view.View;

import com.melteren.util.AppConstants;
import com.melteren.util.AppUtils;
import com.melteren.util.NetworkUtils;
import com.melteren.util.RequestWithProgressTask;

class RedeemClickListener implements View.OnClickListener
{
	final RedeemActivity activity;
	
	RedeemClickListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

	@Override
	public void onClick(View view)
	{
		// Checked before any toString call, so a missing selection shows a toast instead of
		// failing on null.
		if(activity.operatorSpinner
                .getSelectedItem() == null
                || activity.amountSpinner.getSelectedItem()
                == null)
		{
            AppUtils
                    .showToast(activity
                                    .getApplicationContext(),
                            "Please select operator and amount");
			return;
		}
        activity.rechargeNumber = activity.numberField
                .getText().toString();
        activity.operator = activity.operatorSpinner
                .getSelectedItem().toString();
        activity.amount = activity.amountSpinner
                .getSelectedItem().toString();
		Log.e("Amount", activity.amount);
        if(activity.validateInput())
        {
            // Because && short-circuits, the reachability check runs only when a network is
            // available.
            if(NetworkUtils.isNetworkAvailable(activity
                            .getApplicationContext())
                            && AppUtils
                            .isUrlReachable(activity
                                    .getApplicationContext(),
                                    AppConstants.TEST_URL))
            {
                RequestWithProgressTask teleSend = new RequestWithProgressTask(
                        activity, activity,
                        AppConstants.REDEEM_BALANCE_URL,
                        "POST", activity.buildRedeemParams(),
                        "Redeeming Your credits.");
                teleSend.execute();
                // Block further redeems for 30 minutes
                activity.redeemButton.setEnabled(false);
                // 1800000 ms is 30 × 60 × 1000; disabling right after execute keeps a second tap
                // from starting another request in that window.
                activity.redeemButton.postDelayed(new ReenableRunnable(this),
                        1800000L);
            } else
            {
                AppUtils.showToast(
                        activity.getApplicationContext(),
                        "Internet connection not available");
            }
        } else
        {
            activity.showPopup("Your Account balance is not sufficient. Minimum Amount Required in your FTT account is Rs " +
                    "20. To earn more money download more Apps.");
        }
	}

	
}
