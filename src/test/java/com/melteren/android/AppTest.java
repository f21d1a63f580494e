/*
 * Gives each test a newly started BackendServer, a reset process state, and helpers that drive the
 * main looper while background work runs on real threads. startServer clears
 * AppController.preferences, ReferrerParams.referrerQuery and AppConstants.currentBalance, because
 * static fields keep their values between tests in the same JVM. Tests call registerUser before
 * opening screens that need a phone the back end knows.
 */
package com.melteren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.melteren.backend.BackendServer;
import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.melteren.util.ReferrerParams;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Base of the app's tests: the back-end stand-in runs for each test, and the app's static state
 * starts empty, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected BackendServer server;
	private ExecutorService tasks;

	@Before
	public void startServer() throws Exception {
		// Clearing the static field by reflection means it holds nothing from the previous test's
		// application.
		Field preferences = AppController.class.getDeclaredField("preferences");
		preferences.setAccessible(true);
		preferences.set(null, null);
		Field referrer = ReferrerParams.class.getDeclaredField("referrerQuery");
		referrer.setAccessible(true);
		referrer.set(null, null);
		AppConstants.currentBalance = null;
		// AsyncTask's serial queue is process state too: a task left by an earlier test must not delay this one.
		tasks = Executors.newSingleThreadExecutor();
		// Each test gets its own single thread for AsyncTask, so tasks within one test still run
		// one after another.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		server = BackendServer.start();
	}

	@After
	public void stopServer() throws InterruptedException {
		server.stop();
		// Nor may one run on beside the next test: HttpHelper keeps its last reply in a static field.
		tasks.shutdown();
		// Waits up to ten seconds. If a task is still running after that, the test does not fail
		// because of it.
		tasks.awaitTermination(10, TimeUnit.SECONDS);
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds; tasks and Volley work on real threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// 500 tries with 20 ms sleeps give about ten seconds before the AssertionError.
		for (int i = 0; i < 500; i++) {
			// Idling before each check lets callbacks posted to the main thread, such as Volley
			// deliveries, run first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not reached");
	}

	/** The next screen the activity starts, waiting for it. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand the intent out. getNextStartedActivity
		// removes the intent it returns, so the first non-null value is the one kept.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** A phone that registered earlier: the stand-in knows it, and its preferences say so. */
	protected void registerUser(String msisdn) throws Exception {
		// Posts straight to the back end with the same device id the app will send, so the app's
		// later requests match this phone.
		java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(
				AppConstants.REG_USER_INFO_URL).openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write((AppConstants.DEVICE_ID_KEY + "=" + AppUtils.getDeviceId(app())
				+ "&" + AppConstants.MSISDN_KEY + "=" + msisdn).getBytes());
		// Reading the reply makes sure the server has handled the post before the test continues.
		post.getInputStream().close();
		app().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
				.putString("registration_id", "token").putString("verificationFlag", "YES").commit();
		// usernumber in "MyPref" is the value AppUtils.getMsisdn returns.
		app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("usernumber", msisdn).commit();
	}
}
