package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener
{
	final RedeemActivity activity;
	
	OptionItemClickListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
        // The clicked row's position goes to openScreen unchanged, with no offset.
        activity.openScreen(position);
	}

}
