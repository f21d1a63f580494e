/*
 * Closes SpacialOfferActivity when the dialog is clicked; the which argument is not checked, so
 * any button this listener is attached to finishes it.
 */
package com.melteren.android;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final SpacialOfferActivity activity;

    ExitDialogListener(SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}
