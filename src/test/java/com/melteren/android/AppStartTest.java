/*
 * Tests how the app starts. Splash_Screen opens Registration or MainActivity depending on the
 * "registration_id" preference, and Back during the splash ends it without opening a next screen.
 * launch is shared with other tests that need MainActivity opened as on a real start.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.melteren.util.AppController;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {

	/** Starts the launcher activity as Android does and returns the screen it opens next. */
	static Intent launch() {
		// Uses the package's own launch intent, so Splash_Screen sees MAIN/LAUNCHER as it would on
		// a real start.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return nextStarted(Robolectric.buildActivity(Splash_Screen.class, launch).setup().get());
	}

	@Test
	public void newUserIsSentToRegistration() {
		assertEquals(AppController.class, app().getClass());
		assertEquals(Registration.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void backKeyOnSplashLeavesWithoutOpeningTheNextScreen() throws Exception {
		Splash_Screen splash = Robolectric.buildActivity(Splash_Screen.class).create().get();
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		Thread.sleep(2000); // past the splash delay
		// Idling runs the delayed posts that are now due, so any start of a next screen would be
		// recorded before the assertion.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void registeredUserReachesMainActivityWithTabsAndDrawer() {
		app().getSharedPreferences("Registration", Context.MODE_PRIVATE)
				.edit().putString("registration_id", "token").commit();
		Intent next = launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// MainActivity builds five action-bar tabs and thirteen drawer rows.
		assertEquals(5, main.getActionBar().getTabCount());
		assertEquals(13, main.drawerList.getAdapter().getCount());
	}
}
