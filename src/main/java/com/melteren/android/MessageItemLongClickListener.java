/*
 * Shares one ArrayList with the MessageAdapter it refreshes, so the caller must pass the same list
 * to both; position indexes that list.
 */
package com.melteren.android;

import android.view.View;
import android.widget.AdapterView;

import com.melteren.database.MessageDatabase;

import java.util.ArrayList;

/**
 * A long click deletes the message from the database and from the list the adapter shows.
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MessageActivity activity;
    private final MessageDatabase database;
    private final ArrayList<String> messages;
    private final MessageAdapter adapter;

    MessageItemLongClickListener(MessageActivity messageActivity, MessageDatabase database,
                                 ArrayList<String> messages, MessageAdapter adapter) {
        activity = messageActivity;
        this.database = database;
        this.messages = messages;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // deleteMessage matches by text, so every stored row with the same wording is deleted,
        // while only the clicked entry leaves the list.
        database.deleteMessage(messages.get(position));
        // The adapter is backed by this same list, so removing here is enough before the refresh.
        messages.remove(position);
        adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
