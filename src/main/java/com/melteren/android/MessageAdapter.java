/*
 * Binds plain message strings to list rows, with no view logic of its own.
 */
package com.melteren.android;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each message text in message_row's R.id.message. The adapter works on the list it is
 * given, so removing from that list and calling notifyDataSetChanged refreshes the rows.
 */
class MessageAdapter extends ArrayAdapter<String> {

    MessageAdapter(Activity activity, ArrayList<String> messages) {
        // R.id.message must name a TextView inside message_row, because ArrayAdapter writes each
        // string there.
        super(activity, R.layout.message_row, R.id.message, messages);
    }
}
