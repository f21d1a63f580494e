package com.melteren.android;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Date of birth field of ProfileActivity: opens a date picker whose latest date is ten years ago.
 */
class DobClickListener implements View.OnClickListener {
    final ProfileActivity profile;
    private final DatePickerDialog.OnDateSetListener dateListener;

    DobClickListener(ProfileActivity activity, DatePickerDialog.OnDateSetListener l) {
        profile = activity;
        dateListener = l;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog d =
                new DatePickerDialog(profile,
                        dateListener, profile.calendar.get(Calendar.YEAR),
                        profile.calendar.get(Calendar.MONTH),
                        profile.calendar.get(Calendar.DAY_OF_MONTH));
        // Latest selectable date is ten years ago, counted from now, not from a date picked before
        profile.calendar = Calendar.getInstance();
        profile.calendar.add(Calendar.YEAR, -10);
        d.getDatePicker().setMaxDate(profile.calendar.getTimeInMillis());
        d.show();
        // Reset to now so the next tap does not shift back another ten years. DatePickerListener
        // then writes into this new instance.
        profile.calendar = Calendar.getInstance();
    }
}
