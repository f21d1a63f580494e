package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class OperatorSelectListener implements AdapterView.OnItemSelectedListener {
    final RedeemFragment fragment;

    OperatorSelectListener(RedeemFragment redeemFragment) {
        fragment = redeemFragment;
        
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Remove "Select operator" option from spinner menu after it is selected

        if (fragment.operators.contains("Select Operator")) {
            // Removes by value, so no real operator goes; the list must be mutable.
            fragment.operators.remove("Select Operator");
           

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
