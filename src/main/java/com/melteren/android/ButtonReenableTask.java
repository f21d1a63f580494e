/*
 * Re-enables the redeem button when its delayed post runs; FragmentRedeemClickListener schedules
 * it thirty minutes after sending a redeem request.
 */
package com.melteren.android;

class ButtonReenableTask implements Runnable {
    final FragmentRedeemClickListener owner;

    ButtonReenableTask(FragmentRedeemClickListener listener) {
        owner = listener;
    }

    @Override
    public void run() {

        owner.fragment.redeemButton.setEnabled(true);

    }

}
