/*
 * Opens a date picker for the profile's birth date and hands the picked date to the given
 * listener. The dialog reads the calendar before it is reset, so it opens on the date held before
 * the click.
 */
package com.melteren.android;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DateFieldClickListener implements View.OnClickListener {
    final ProfileFragment profile;
    private final DatePickerDialog.OnDateSetListener dateListener;

    DateFieldClickListener(ProfileFragment fragment, DatePickerDialog.OnDateSetListener l) {
        profile = fragment;
        dateListener = l;

    }

    @Override
    public void onClick(View v) {
        DatePickerDialog d =
                new DatePickerDialog(profile.getActivity(),
                        dateListener, profile.calendar.get(Calendar.YEAR),
                        profile.calendar.get(Calendar.MONTH),
                        profile.calendar.get(Calendar.DAY_OF_MONTH));
        // Latest selectable date is ten years ago, counted from now, not from a date picked before
        profile.calendar = Calendar.getInstance();
        profile.calendar.add(Calendar.YEAR, -10);
        d.getDatePicker().setMaxDate(profile.calendar.getTimeInMillis());
        d.show();
        // show does not block, so this fresh calendar is the one DateSetListener later writes the
        // picked date into.
        profile.calendar = Calendar.getInstance();
    }
}
