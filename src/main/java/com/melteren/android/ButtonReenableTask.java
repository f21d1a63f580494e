package com.melteren.android;

/**
 * Posted on the redeem button by the click listener; reaches that button through the listener's
 * fragment.
 */
class ButtonReenableTask implements Runnable {
    final RedeemClickListener2 owner;

    ButtonReenableTask(RedeemClickListener2 context) {
        owner = context;
    }

    @Override
    public void run() {

        owner.fragment.redeemButton.setEnabled(true);

    }

}
