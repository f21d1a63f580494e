/*
 * Checks the account summary screen against the BackendServer. A registered phone sees a header
 * row and one credit row, and tapping the credit row shows a detail dialog; a phone the back end
 * does not know gets a "Connection Error" toast and no list. Each test reaches the screen through
 * the drawer of a MainActivity launched as the app starts.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountSummaryTest extends AppTest {

	/** The account summary's list, as the main drawer's row 6 opens the screen. */
	private static ListView openFromDrawer() {
		// A registration_id makes the launch go to MainActivity instead of Registration, which is
		// what AppStartTest checks.
		app().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit().putString("registration_id", "token").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStartTest.launch()).setup().get();
		// Drawer row 6 is the one that starts AccountSummry.
		main.drawerList.performItemClick(main.drawerList.getAdapter().getView(6, null, main.drawerList), 6, 6);
		Intent next = nextStarted(main);
		assertEquals(AccountSummry.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AccountSummry.class, next).setup().get().findViewById(R.id.list);
	}

	private static String text(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void listsHeaderAndTheBackEndsRowsAndARowOpensItsDetail() throws Exception {
		registerUser("9876543210");
		ListView list = openFromDrawer();
		// The list is filled after the reply arrives, so the test waits for the adapter before
		// counting rows.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Name", text(list, 0, R.id.appname));
		assertEquals("Amount(Rs.)", text(list, 0, R.id.price));
		assertEquals("Opening credit", text(list, 1, R.id.appname));
		assertEquals("Rs. 50.0", text(list, 1, R.id.price));

		click(list, 1);
		AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Opening credit", shadowOf(detail).getTitle().toString());
		// The dialog repeats the row's own date but shows the amount as "Rs. 50", while the row
		// shows "Rs. 50.0".
		assertEquals("Name: Opening credit\nDate: " + text(list, 1, R.id.date) + "\nAmount: Rs. 50",
				shadowOf(detail).getMessage().toString());
		detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !detail.isShowing());
		// Row 0 is the header. Clicking it opens no dialog, so the latest dialog is still the
		// detail dialog.
		click(list, 0);
		assertSame(detail, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aPhoneTheBackEndDoesNotKnowGetsConnectionError() {
		ListView list = openFromDrawer();
		waitFor(() -> "Connection Error".equals(ShadowToast.getTextOfLatestToast()));
		// After a failed request the list never gets an adapter.
		assertNull(list.getAdapter());
	}
}
