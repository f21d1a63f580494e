package com.melteren.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.melteren.util.AppController;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {

	/** Starts the launcher activity as Android does and returns the screen it opens next. */
	static Intent launch() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return nextStarted(Robolectric.buildActivity(Splash_Screen.class, launch).setup().get());
	}

	@Test
	public void newUserIsSentToRegistration() {
		assertEquals(AppController.class, app().getClass());
		assertEquals(Registration.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void registeredUserReachesMainActivityWithTabsAndDrawer() {
		app().getSharedPreferences("Registration", Context.MODE_PRIVATE)
				.edit().putString("registration_id", "token").commit();
		Intent next = launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(5, main.getActionBar().getTabCount());
		assertEquals(13, main.drawerList.getAdapter().getCount());
	}
}
