/*
 * Tests the daily promotion. The app schedules a repeating alarm at start; firing it sends the
 * device id to api/PushPromotion, stores the reply's message in MessageDatabase, and opens
 * DialogBox showing it. The file also checks that a start late in the day schedules the first
 * alarm in the future, and that an unregistered device gets nothing stored or shown.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melteren.database.MessageDatabase;
import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class DailyAlarmTest extends AppTest {
	private static final String PROMO =
			"Install QuickNews -- http://www.app.example:8080/click/501?transid=%TRANSID%&gaid=%GAID%";

	/** Fires the alarm the app scheduled at start, as Android does once a day. */
	private static void fireDailyAlarm() throws Exception {
		ScheduledAlarm alarm = shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// The interval check confirms that this is the daily alarm.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		// send fires the PendingIntent the way the alarm would.
		alarm.operation.send();
	}

	@Test
	public void alarmStoresTodaysPromotionAndShowsItInTheDialog() throws Exception {
		registerUser("9876543210");
		fireDailyAlarm();
		Intent[] started = new Intent[1];
		// DialogBox is started without an activity, so the application's shadow records the start.
		waitFor(() -> (started[0] = shadowOf((Application) app()).getNextStartedActivity()) != null);
		assertEquals(DialogBox.class.getName(), started[0].getComponent().getClassName());
		assertEquals(AppUtils.getDeviceId(app()), server.requests("api/PushPromotion").get(0).get("deviceId"));
		// The message is stored exactly as received, placeholders included.
		assertEquals(PROMO, new MessageDatabase(app()).getAllMessages().get(0).message);

		DialogBox box = Robolectric.buildActivity(DialogBox.class, started[0]).setup().get();
		assertEquals(PROMO, ((TextView) box.findViewById(R.id.textView1)).getText().toString());

		// A tap opens the link once; so does a touch outside the window.
		String link = PROMO.split(" -- ")[1];
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// Down, move and up at one point make a single tap, which opens the link once.
			box.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
		}
		assertEquals(link, shadowOf(box).getNextStartedActivity().getDataString());
		// The tap produces no second start.
		assertNull(shadowOf(box).getNextStartedActivity());
		box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertEquals(link, shadowOf(box).getNextStartedActivity().getDataString());
	}

	@Test
	public void aStartAfterHalfPastTwoSchedulesTheFirstAlarmForTomorrow() {
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The formula picks an offset that puts local time near 16:00. At 10 UTC, (28 - 10) % 24 -
		// 12 = 6, giving GMT+6 and 16:00; at 20 UTC it gives 8 - 12 = -4, and 20 - 4 = 16.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (28 - utcHour) % 24 - 12))); // about 16:00 here
		try {
			((AppController) app()).onCreate();
		} finally {
			TimeZone.setDefault(zone);
		}
		long trigger = shadowOf(app().getSystemService(AlarmManager.class)).getNextScheduledAlarm().triggerAtTime;
		// The first trigger must lie ahead of now, so a time of day that has already passed moves
		// to tomorrow.
		assertTrue(trigger > System.currentTimeMillis());
	}

	@Test
	public void anUnregisteredDeviceGetsNoPromotion() throws Exception {
		boolean[] answered = {false};
		// The listener fires when the request to PUSH_PROMOTION_URL finishes, whether it succeeded
		// or failed, so the checks below run after the reply.
		AppController.getInstance().getRequestQueue().addRequestFinishedListener(
				request -> answered[0] |= request.getUrl().equals(AppConstants.PUSH_PROMOTION_URL));
		fireDailyAlarm();
		waitFor(() -> answered[0]);
		assertTrue(new MessageDatabase(app()).getAllMessages().isEmpty());
		// For an unknown device the reply stores no message and starts no dialog.
		assertNull(shadowOf((Application) app()).getNextStartedActivity());
	}
}
