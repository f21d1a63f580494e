/*
 * Attached to RedeemFragment's amount spinner; FragmentRedeemClickListener reads the chosen amount
 * straight from the spinner when redeem is pressed, not through these callbacks.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class AmountSelectListener implements AdapterView.OnItemSelectedListener {
    final RedeemFragment fragment;

    AmountSelectListener(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
        
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
