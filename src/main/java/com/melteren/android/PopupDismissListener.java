/*
 * Closes RedeemFragment's current popup when its done button is tapped; the field is read at click
 * time.
 */
package com.melteren.android;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final RedeemFragment fragment;

    PopupDismissListener(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
    }

    @Override
    public void onClick(View view) {

        fragment.popup.dismiss();

    }

}
