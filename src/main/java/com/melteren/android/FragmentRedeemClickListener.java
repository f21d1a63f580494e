/*
 * Handles the redeem button: it may first open a configured web page, then copies the number,
 * operator and amount into RedeemFragment, validates them and posts the redeem request with a
 * progress dialog. The reply reaches RedeemFragment.onBundleResult. Once a request is sent, the
 * button stays disabled until ButtonReenableTask runs thirty minutes later.
 */
package com.melteren.android;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.melteren.util.NetworkUtils;
import com.melteren.util.RequestWithProgressTask;

class FragmentRedeemClickListener implements View.OnClickListener {
    final RedeemFragment fragment;

    FragmentRedeemClickListener(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
    }

    @Override
    public void onClick(View view) {
        final String cpv_url = AppController.getPreferences().getString("CPVURL", "");
        Log.e("Bal_URL", cpv_url);

        if (!cpv_url.equalsIgnoreCase("")) {
            // CPVURL holds comma-separated fields: the second is opened in WebViewActivity and,
            // when there are more than three, the fourth is passed to AppUtils.callUrl; for
            // "a,b,c,d" it opens b and calls d.
            String url = cpv_url.split(",")[1];
            Intent intent_wb = new Intent(fragment.getActivity(), WebViewActivity.class);

            intent_wb.putExtra("weburl", url);
            fragment.startActivity(intent_wb);
            if (cpv_url.split(",").length > 3) {
                final String image_url = cpv_url.split(",")[3];
                AppUtils.callUrl(fragment.getActivity(), image_url);
            }
        }

        // These fields must be set before validateInputs and buildRedeemParams run, because both
        // read them.
        fragment.phoneNumber = fragment.phoneInput.getText().toString();
        if (fragment.operatorSpinner.getSelectedItem() != null && fragment.amountSpinner.getSelectedItem() != null) {
            fragment.operator = fragment.operatorSpinner.getSelectedItem().toString();
            fragment.amount = fragment.amountSpinner.getSelectedItem().toString();
            Log.e("Amount", fragment.amount);
            if (fragment.validateInputs()) {
                // A request is sent only when a network is available and TEST_URL is reachable.
                if (NetworkUtils.isNetworkAvailable(fragment.getActivity())
                        && AppUtils.isUrlReachable(fragment.getActivity(), AppConstants.TEST_URL)) {
                    RequestWithProgressTask redeemRequestTask = new RequestWithProgressTask(fragment.getActivity(),
                            fragment, AppConstants.REDEEM_BALANCE_URL, "POST",
                            fragment.buildRedeemParams(), "Redeeming Your credits.");
                    redeemRequestTask.execute(new String[0]);
                    fragment.redeemButton.setEnabled(false);
                    // 1800000 ms is 30 × 60 × 1000, thirty minutes.
                    fragment.redeemButton.postDelayed(new ButtonReenableTask(this), 1800000L);

                }// 30 minute interval.
                else {
                    AppUtils.showToast(fragment.getActivity(),
                            "Internet connection not available");

                }

            } else {
                fragment.showPopup("Your Account balance is not sufficient. Minimum Amount Required in your FTT account is Rs 20. To earn more money download more Apps.");
            }

        } else {
            AppUtils.showToast(fragment.getActivity(),
                    "Select operator and redeem amount."); 
        }

    }
}
