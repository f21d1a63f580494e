/*
 * Checks the invite share flow both on the main screen's third tab and on the standalone invite
 * screen, which use the same view ids. Before each test, a chat app is registered in the package
 * manager as the only plain-text share target. invite() checks the price in the detail text, then
 * taps the grid cell to send the invite text straight to that app. It then taps the text to get a
 * chooser that wraps the same text.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteTest extends AppTest {
	/**
	 * Package and class of the fake share target; a click on the grid must start exactly this
	 * component.
	 */
	static final ComponentName CHAT = new ComponentName("com.chat.example", "com.chat.example.Share");

	/** A chat app on the phone that takes plain-text shares. */
	@Before
	public void addShareTarget() {
		ResolveInfo chat = new ResolveInfo();
		chat.nonLocalizedLabel = "Chat";
		chat.activityInfo = new ActivityInfo();
		chat.activityInfo.packageName = CHAT.getPackageName();
		chat.activityInfo.name = CHAT.getClassName();
		chat.activityInfo.applicationInfo = new ApplicationInfo();
		chat.activityInfo.applicationInfo.packageName = CHAT.getPackageName();
		// The resolve info is keyed to ACTION_SEND with type text/plain, so only a query for that
		// intent returns the chat entry.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
	}

	/** Checks the price in the text, sends the invite to the grid's chat app, then taps the text for a chooser. */
	private static void invite(Activity host, View root, String price) {
		TextView detail = root.findViewById(R.id.detailText);
		// The price sits inside the sentence as " get Rs<price>.", for example " get Rs10." on the
		// tab and " get Rs25." once REF_PRICE is 25.
		assertTrue(detail.getText().toString().contains(" get Rs" + price + "."));
		String text = "Download FreeTalkTime App and Earn freerecharge daily by clicking this link "
				+ AppConstants.INVITE_URL + AppUtils.getDeviceId(app());
		GridView grid = root.findViewById(R.id.grid);
		// Runs pending main-looper work so the grid is laid out and has child views before its
		// height and children are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(grid.isShown() && grid.getHeight() > 0 && grid.getChildCount() > 0);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Chat", ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
		grid.performItemClick(cell, 0, 0);
		Intent sent = shadowOf(host).getNextStartedActivity();
		assertEquals(CHAT, sent.getComponent());
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));

		detail.performClick();
		Intent chooser = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the share intent as its EXTRA_INTENT, and that inner intent must
		// hold the same invite text the grid click sent.
		assertEquals(text, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void fragmentSharesInviteWithDefaultPrice() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
		main.getActionBar().setSelectedNavigationItem(2);
		// Pager fragments are found by the tag "android:switcher:<pager id>:<position>", so
		// position 2 is the invite tab selected just above.
		invite(main, main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2").getView(), "10");
	}

	@Test
	public void activitySharesInviteWithReferPrice() {
		AppController.getPreferences().edit().putString("REF_PRICE", "25").commit();
		InviteActivity screen = Robolectric.buildActivity(InviteActivity.class, new Intent(app(), InviteActivity.class)).setup().get();
		invite(screen, screen.findViewById(R.id.drawer_layout), "25");
	}
}
