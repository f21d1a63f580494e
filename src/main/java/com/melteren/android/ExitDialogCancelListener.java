package com.melteren.android;

import android.content.DialogInterface;

/**
 * No button of BalanceActivity's exit dialog: closes only the dialog.
 */
class ExitDialogCancelListener implements DialogInterface.OnClickListener {

    final BalanceActivity activity;

    ExitDialogCancelListener(BalanceActivity balanceActivity) {
        activity = balanceActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
