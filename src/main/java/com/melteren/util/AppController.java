/*
 * Acts as the application singleton. onCreate schedules a daily broadcast to DailyAlarmReceiver,
 * stores the instance, and starts an InstallRegistrationTask when AppUtils.getMsisdn returns an
 * empty string. It also lazily creates the shared default SharedPreferences, a Volley RequestQueue
 * and an ImageLoader backed by BitmapMemoryCache; each is built once on first use and then reused.
 */
package com.melteren.util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.melteren.reciever.DailyAlarmReceiver;

import java.util.Calendar;

public class AppController extends Application {
	public static final String TAG = AppController.class
			.getSimpleName();
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	static SharedPreferences preferences;

	/**
	 * This is set only in onCreate, so getInstance returns null before the application has been
	 * created.
	 */
	private static AppController instance;

	public static synchronized AppController getInstance() {
		return instance;
	}
	
	/**
	 * Precondition: onCreate must already have stored the instance, because the preferences are
	 * obtained through getInstance.
	 */
	public static SharedPreferences getPreferences() {
		if(preferences == null) {
			preferences = PreferenceManager
				.getDefaultSharedPreferences(AppController.getInstance());
		}
		return preferences;
	}

	/**
	 * Targets 14:30 local time on the current day. At 15:00 that time has passed, so the first
	 * trigger moves to 14:30 tomorrow; at 09:00 it fires today. Seconds and milliseconds are
	 * carried over from the current time.
	 */
	private void scheduleDailyAlarm() {
		Intent intent = new Intent(this, DailyAlarmReceiver.class);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.HOUR_OF_DAY, 14);
		calendar.set(Calendar.MINUTE, 30);
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		// Request code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch,
		// so setRepeating replaces the existing alarm instead of adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager service = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// repeat each day
		service.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		// Every request gets the same tag, so all queued requests can be cancelled together
		// through the queue's cancelAll with TAG.
		req.setTag(TAG);

		getRequestQueue().add(req);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called for its side effect: it guarantees that requestQueue exists before the field is
		// read directly below.
		getRequestQueue();
		if (imageLoader == null) {
			imageLoader = new ImageLoader(this.requestQueue,
					new BitmapMemoryCache());
		}
		return this.imageLoader;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		scheduleDailyAlarm();
		// The instance is assigned before the registration task starts, so code reached from that
		// task can use getInstance and getPreferences.
		instance = this;
		if (AppUtils.getMsisdn(getApplicationContext()).equals("")) {
			InstallRegistrationTask regTask = new InstallRegistrationTask();
			regTask.execute();
		}
	}
}
