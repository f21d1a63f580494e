/*
 * Turns the redeem button back on, reaching it through the RedeemClickListener that posted this
 * runnable and that listener's activity.
 */
package com.melteren.android;

class ReenableRunnable implements Runnable
{

	final RedeemClickListener redeemListener;
	
	ReenableRunnable(RedeemClickListener listener)
    {
        redeemListener = listener;
    }

	@Override
	public void run()
    {
        redeemListener.activity.redeemButton.setEnabled(true);
	}
	
}
