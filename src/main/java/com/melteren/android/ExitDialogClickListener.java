package com.melteren.android;

import android.content.DialogInterface;

/**
 * YES button of BalanceActivity's exit dialog: shows the interstitial if it has loaded, then
 * finishes the activity.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final BalanceActivity activity;

    ExitDialogClickListener(BalanceActivity balanceActivity) {
        activity = balanceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showInterstitialIfLoaded();
        activity.finish();
    }
}
