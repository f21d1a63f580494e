package com.melteren.android;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final SpacialOfferActivity activity;

    DismissDialogListener2(SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes only the dialog; the activity stays open.
        dialog.dismiss();
    }

}
