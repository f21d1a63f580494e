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
		// While operators still holds "Select Operator", each selection removes the entry at
		// position 2.
		if(activity.operators.contains("Select Operator"))
        {
            activity.operators.remove(2);
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

}
