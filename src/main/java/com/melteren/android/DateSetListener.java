/*
 * Copies the picked year, month and day into the profile's calendar, then has the profile format
 * it, which updates the date field and sets isoDate for submission.
 */
package com.melteren.android;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileFragment profile;

    DateSetListener(ProfileFragment fragment) {
        profile = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        profile.calendar.setLenient(true);
        profile.calendar.set(Calendar.YEAR, year);
        profile.calendar.set(Calendar.MONTH, monthOfYear);
        profile.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        profile.isoDate = profile.formatDateOfBirth();
    }
}
