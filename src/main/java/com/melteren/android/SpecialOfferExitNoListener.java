/*
 * Negative-button handler for SpacialOfferActivity's exit prompt.
 */
package com.melteren.android;

import android.content.DialogInterface;

class SpecialOfferExitNoListener implements DialogInterface.OnClickListener {

    final SpacialOfferActivity activity;

    SpecialOfferExitNoListener(SpacialOfferActivity spacialOfferActivity) {
        activity = spacialOfferActivity;

    }

    /**
     * Every button bound here acts the same way, because which is not read.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes only the dialog; the activity stays open.
        dialog.dismiss();
    }

}
