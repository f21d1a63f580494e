package com.melteren.android;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener2 implements View.OnTouchListener {
    final RedeemFragment fragment;

    PopupTouchListener2(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only action code 11 is consumed and closes the popup; every other event returns false
        // and reaches the popup.
        if (event.getAction() == 11) {
            fragment.popup.dismiss();
            return true;
        }
        return false;
    }

}
