package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class PlaceholderItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final RedeemActivity activity;
	
	PlaceholderItemSelectedListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
	{
		// While operators still holds "Select Operator", a selection removes that entry, so it
		// goes once and no real operator is removed.
		if(activity.operators.contains("Select Operator"))
        {
            activity.operators.remove("Select Operator");
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
