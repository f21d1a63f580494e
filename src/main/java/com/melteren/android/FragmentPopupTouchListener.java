package com.melteren.android;

import android.view.MotionEvent;
import android.view.View;

class FragmentPopupTouchListener implements View.OnTouchListener {
    final RedeemFragment fragment;

    FragmentPopupTouchListener(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only a touch outside the popup is consumed and closes it; every other event returns false
        // and reaches the popup.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            fragment.popup.dismiss();
            return true;
        }
        return false;
    }

}
