/*
 * Wraps one SQLite file, messages.db, whose three tables are all created together on first open.
 * Each method gets the readable or writable database through SQLiteOpenHelper and runs a single
 * query, insert or delete. Rows are only ever added or deleted; no method updates an existing row.
 */
package com.melteren.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melteren.coupon.Summary;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store: the message center's messages, the registration summary and the
 * submitted profile.
 */
public class MessageDatabase extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "messages.db";
	/**
	 * Raising this version makes SQLiteOpenHelper call onUpgrade on existing installs, while
	 * onCreate runs only when the file does not exist yet.
	 */
	private static final int DATABASE_VERSION = 1;

	public MessageDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All three tables use autoincrement ids, so id order is also insertion order, which
		// getAllMessages depends on.
		db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT)");
		db.execSQL("CREATE TABLE summary (id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, email TEXT, msisdn TEXT, extra TEXT)");
		db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, dob TEXT, education TEXT, income TEXT, city TEXT, marital_status TEXT, occupation TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Newest first, so DialogBox's first message is the one stored last.
	 */
	public List<MessageItem> getAllMessages() {
		List<MessageItem> messages = new ArrayList<MessageItem>();
		// Ordering by id DESC returns the latest insert first; ids 1, 2, 3 come back as 3, 2, 1.
		Cursor cursor = getReadableDatabase().query("messages", new String[] { "id", "message" },
				null, null, null, null, "id DESC");
		while (cursor.moveToNext()) {
			MessageItem item = new MessageItem();
			item.id = cursor.getInt(0);
			item.message = cursor.getString(1);
			messages.add(item);
		}
		cursor.close();
		return messages;
	}

	public void addMessage(String message) {
		ContentValues values = new ContentValues();
		values.put("message", message);
		getWritableDatabase().insert("messages", null, values);
	}

	public void deleteMessage(String message) {
		// Deletes by text rather than id, so all rows with the same text go at once; two stored
		// "Hi" messages are both deleted.
		getWritableDatabase().delete("messages", "message = ?", new String[] { message });
	}

	public void addSummary(Summary summary) {
		ContentValues values = new ContentValues();
		values.put("token", summary.token);
		values.put("email", summary.email);
		values.put("msisdn", summary.msisdn);
		values.put("extra", summary.extra);
		// Each call adds a new summary row; earlier rows are kept.
		getWritableDatabase().insert("summary", null, values);
	}

	public void saveProfile(Summary profile) {
		ContentValues values = new ContentValues();
		values.put("name", profile.name);
		values.put("dob", profile.dateOfBirth);
		values.put("education", profile.education);
		values.put("income", profile.income);
		values.put("city", profile.city);
		values.put("marital_status", profile.maritalStatus);
		values.put("occupation", profile.occupation);
		getWritableDatabase().insert("profile", null, values);
	}
}
