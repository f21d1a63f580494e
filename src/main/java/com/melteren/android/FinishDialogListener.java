/*
 * Ends RedeemActivity through finish when any button of the dialog this is attached to is pressed,
 * whatever the which value.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener
{
    final RedeemActivity activity;

    FinishDialogListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }

}
