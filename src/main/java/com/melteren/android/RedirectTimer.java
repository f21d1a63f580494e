/*
 * Counts down and, when it finishes, moves from Registration to MainActivity only if the verify
 * dialog is still showing; ticks do nothing.
 */
package com.melteren.android;

import android.content.Intent;
import android.os.CountDownTimer;

class RedirectTimer extends CountDownTimer{
    final Registration registration;

    RedirectTimer(Registration registration, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.registration = registration;
    }



    @Override
    public void onFinish() {
        // If the dialog was dismissed earlier, the timer ends without leaving Registration.
        if(registration.verifyDialog.isShowing()){	
            registration.verifyDialog.dismiss();
            Intent postRegIntent= new Intent(registration, MainActivity.class);
            registration.startActivity(postRegIntent);
            registration.finish();	
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

}
