package com.melteren.android;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked date into ProfileActivity's calendar, then refreshes the field text and
 * dateOfBirth (yyyy-MM-dd) through formatDateOfBirth.
 */
class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final ProfileActivity profile;

    DatePickerListener(ProfileActivity activity) {
        profile = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        profile.calendar.setLenient(true);
        profile.calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based like Calendar.MONTH.
        profile.calendar.set(Calendar.MONTH, monthOfYear);
        profile.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        profile.dateOfBirth = profile.formatDateOfBirth();
    }
}
