/*
 * Receives spinner selection events for RedeemActivity and ignores both a selection and the loss
 * of one, so choosing an item has no effect here.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemSelectedListener implements AdapterView.OnItemSelectedListener
{

	final RedeemActivity activity;
	
	EmptyItemSelectedListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id)
	{
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	
}
