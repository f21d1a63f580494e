/*
 * Reaches the feedback screen the way a user does: it clicks drawer row 9 on the main screen and
 * builds the intent that click started. It then types text, may pick a type, and submits. Each
 * test waits for the success toast and then reads the first request recorded for api/feedback,
 * checking type, detail and the device id sent as imei.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melteren.util.AppUtils;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

	/** The feedback screen as the main drawer's row 9 opens it, with the text typed in. */
	private static FeedbackFragment openFromDrawerAndType(String text) {
		app().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit().putString("registration_id", "token").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStartTest.launch()).setup().get();
		// getView builds a fresh row for position 9 to act as the clicked view, and position and
		// id are both 9, so the listener sees row 9 whichever value it reads.
		main.drawerList.performItemClick(main.drawerList.getAdapter().getView(9, null, main.drawerList), 9, 9);
		Intent next = nextStarted(main);
		assertEquals(FeedbackFragment.class.getName(), next.getComponent().getClassName());
		FeedbackFragment screen = Robolectric.buildActivity(FeedbackFragment.class, next).setup().get();
		((TextView) screen.findViewById(R.id.hint)).setText(text);
		return screen;
	}

	private Map<String, String> submit(FeedbackFragment screen) {
		screen.findViewById(R.id.btn_submit).performClick();
		// The post has not finished when the click returns, so the test polls for the toast before
		// reading the requests; get(0) relies on this being the only feedback post in the test.
		waitFor(() -> "Successfully Submitted".equals(ShadowToast.getTextOfLatestToast()));
		return server.requests("api/feedback").get(0);
	}

	@Test
	public void typeAndTextReachTheBackEndAndSuccessShows() {
		FeedbackFragment screen = openFromDrawerAndType("Where is my cashback?");
		// Row 0 of the spinner is the prompt and position 2 is "Query"; the wait lets the
		// selection settle before submit reads it.
		screen.feedbackSpinner.setSelection(2);
		waitFor(() -> "Query".equals(screen.feedbackSpinner.getSelectedItem()));
		Map<String, String> sent = submit(screen);
		assertEquals("Query", sent.get("type"));
		assertEquals("Where is my cashback?", sent.get("detail"));
		assertEquals(AppUtils.getDeviceId(app()), sent.get("imei"));
	}

	/** The spinner opens on its prompt row, which has no item; submitting then must not crash. */
	@Test
	public void submitWithNoTypePickedStillSendsTheText() {
		FeedbackFragment screen = openFromDrawerAndType("Hello");
		assertNull(screen.feedbackSpinner.getSelectedItem());
		assertEquals("Hello", submit(screen).get("detail"));
	}
}
