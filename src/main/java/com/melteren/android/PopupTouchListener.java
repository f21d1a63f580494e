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
		// Only a touch outside the popup closes it and consumes the event. Any other event returns
		// false and passes on.
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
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
