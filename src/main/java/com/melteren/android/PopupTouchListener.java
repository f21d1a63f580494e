package com.melteren.android;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener
{
	final RedeemActivity activity;
	PopupTouchListener(RedeemActivity redeemActivity)
    {
        activity = redeemActivity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean flag;
		// Only action code 11 closes the popup and consumes the event. Any other event returns
		// false and passes on.
		if(event.getAction() == 11)
		{
			activity.popupWindow.dismiss();
			flag = true;
		} else
		{
			flag = false;
		}
		return flag;
	}

	
}
