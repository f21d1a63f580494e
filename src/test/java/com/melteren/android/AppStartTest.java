package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.melteren.backend.BackendServer;
import com.melteren.util.AppController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	static BackendServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = BackendServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Starts the launcher activity as Android does and returns the screen it opens next. */
	static Intent launch() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = Robolectric.buildActivity(Splash_Screen.class, launch).setup().get();
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(splash).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("the splash opened no screen");
	}

	@Test
	public void newUserIsSentToRegistration() throws Exception {
		assertEquals(AppController.class, RuntimeEnvironment.getApplication().getClass());
		assertEquals(Registration.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void registeredUserReachesMainActivityWithTabsAndDrawer() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE)
				.edit().putString("registration_id", "token").commit();
		Intent next = launch();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals(5, main.getActionBar().getTabCount());
		assertEquals(13, main.drawerList.getAdapter().getCount());
	}
}
