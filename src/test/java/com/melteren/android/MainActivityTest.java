/*
 * Tests the main screen's navigation: the tabs and pager staying in step, the target of every
 * drawer row, the exit question on back and on row 12, and the link rows in the drawers of the
 * other screens. clickRow is the shared probe. It drains intents already queued on the screen,
 * clicks one row, and reports either the class name that was started or the action and url of a
 * view intent. This lets every expectation be a plain string.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {
	/**
	 * The store page for this package, which drawer row 7 must open on every screen.
	 */
	private static final String STORE = "http://play.google.com/store/apps/details?id=com.melteren.android";

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
	}

	/** Clicks a row of the screen's drawer and returns what it started: a class name or "VIEW url". */
	private static String clickRow(Activity screen, ListView drawer, int row) {
		// The empty loop throws away intents started earlier, during setup or by a previous row,
		// so the read below returns only what this click started.
		while (shadowOf(screen).getNextStartedActivity() != null) {
		}
		drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
		Intent started = shadowOf(screen).getNextStartedActivity();
		// An explicit intent has a component; a link has none, so it is reported as
		// "android.intent.action.VIEW <url>", the same form view() builds.
		return started.getComponent() != null ? started.getComponent().getClassName()
				: started.getAction() + " " + started.getDataString();
	}

	private static String view(String url) {
		return Intent.ACTION_VIEW + " " + url;
	}

	@Test
	public void tabsShowTheirPagesAndPagingSelectsTheTab() {
		MainActivity main = main();
		main.getActionBar().getTabAt(3).select();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, main.viewPager.getCurrentItem());
		// The page at position 3 is found by its pager tag and must be the balance page once the
		// tab has been selected.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3")
				instanceof BalanceFragment);
		main.viewPager.setCurrentItem(1);
		assertEquals(1, main.getActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void drawerRowsOpenTheirScreensAndLinks() {
		MainActivity main = main();
		// The array index is the drawer row: rows 7, 8, 10 and 11 are links and the rest open
		// screens. Row 12, the exit row, is left out because it shows a dialog rather than
		// starting anything.
		String[] want = {SpacialOfferActivity.class.getName(), ProfileActivity.class.getName(),
				BalanceActivity.class.getName(), InviteActivity.class.getName(), RedeemActivity.class.getName(),
				MessageActivity.class.getName(), AccountSummry.class.getName(), view(STORE), view(AppConstants.FAQ_URL),
				FeedbackFragment.class.getName(), view(AppConstants.PRIVACY_URL), view(AppConstants.TERMS_URL)};
		for (int row = 0; row < want.length; row++) {
			assertEquals("row " + row, want[row], clickRow(main, main.drawerList, row));
		}
	}

	@Test
	public void backAndExitRowAskAndYesCallsTheFirstClickUrl() {
		// Two click urls separated by a comma; the last assertion checks that only the first is
		// called when exit is confirmed.
		AppController.getPreferences().edit()
				.putString("CPVURL", "http://www.app.example:8080/cpv/exit,http://www.app.example:8080/cpv/redeem").commit();
		MainActivity main = main();
		// Back is sent as a key-down followed by a key-up, and the question dialog must be showing
		// after the pair.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(asked.isShowing());
		// The negative button must close the dialog and leave the screen running.
		asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(asked.isShowing() || main.isFinishing());

		ListView drawer = main.drawerList;
		drawer.performItemClick(drawer.getAdapter().getView(12, null, drawer), 12, 12);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit != asked && exit.isShowing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The call to the first url is not done when the click returns, so the test waits for it;
		// by then the screen is finishing and the second url has not been requested.
		waitFor(() -> server.requests("cpv/exit").size() == 1);
		assertTrue(main.isFinishing());
		assertTrue(server.requests("cpv/redeem").isEmpty());
	}

	/** Every other screen has its own copy of the drawer switch; its link rows open the same urls. */
	@Test
	public void everyScreensDrawerOpensTheLinks() throws Exception {
		registerUser("9876543210");
		for (Class<? extends Activity> screen : List.of(BalanceActivity.class, InviteActivity.class,
				MessageActivity.class, OfferDetailActivity.class, ProfileActivity.class, RedeemActivity.class,
				SpacialOfferActivity.class, FeedbackFragment.class, AccountSummry.class)) {
			Intent intent = new Intent(app(), screen);
			// Only OfferDetailActivity is built with offer extras; every other screen opens from a
			// bare intent.
			if (screen == OfferDetailActivity.class) {
				intent.putExtra("text", "Install QuickNews").putExtra("middle_desc", "Read+the+news+daily")
						.putExtra("price", "10").putExtra("after_price", "5").putExtra("alertText", "Open the app")
						.putExtra("clickurl", "http://www.app.example:8080/click/501");
			}
			Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
			ListView drawer = shown.findViewById(R.id.list_slidermenu);
			assertEquals(screen.getSimpleName(), view(STORE), clickRow(shown, drawer, 7));
			assertEquals(screen.getSimpleName(), view(AppConstants.FAQ_URL), clickRow(shown, drawer, 8));
			assertEquals(screen.getSimpleName(), view(AppConstants.PRIVACY_URL), clickRow(shown, drawer, 10));
			assertEquals(screen.getSimpleName(), view(AppConstants.TERMS_URL), clickRow(shown, drawer, 11));
		}
	}
}
