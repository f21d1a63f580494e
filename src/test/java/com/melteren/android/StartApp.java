/*
 * Runs the app the way a launcher would and records each screen. It optionally stores a
 * registration, then asks the package manager for the launch intent and builds that activity. It
 * waits for the next activity started, lets delayed main-looper work settle, prints the visible
 * texts and saves a PNG of the window. At most five screens are followed, and the loop ends sooner
 * when a screen starts nothing within the wait. The server is stopped in finally, so its ports are
 * freed even when a screen throws.
 */
package com.melteren.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does, with the back-end stand-in running: the Application from the
 * manifest, then the launcher activity, following the screens it opens. Prints what each screen
 * shows and writes its screenshot to target/screens/. Not part of the test run:
 * mvn -q test -Dtest=StartApp [-Dstart.msisdn=9876543210 for a phone with a registration stored]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = BackendServer.start();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// An empty start.msisdn, the default, leaves the preferences untouched, so the app
			// starts with no stored number.
			String msisdn = System.getProperty("start.msisdn", "");
			if (!msisdn.isEmpty()) {
				// commit() writes synchronously, so the values are stored before the first
				// activity reads them.
				context.getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
						.putString("registration_id", "stored").putString("verificationFlag", "YES").commit();
				context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
						.putString("usernumber", msisdn).commit();
			}
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			for (int screen = 1; intent != null && screen <= 5; screen++) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				intent = null;
				// Polls up to 150 times, 20 ms apart (about three seconds of wall time), running
				// the main looper each time so that replies from other threads can post back. The
				// first activity started ends the wait.
				for (int i = 0; i < 150 && intent == null; i++) {
					shadowOf(Looper.getMainLooper()).idle();
					intent = shadowOf(activity).getNextStartedActivity();
					Thread.sleep(20);
				}
				// Volley hands images to their views on the main looper after a short delay: let its clock run.
				for (int i = 0; i < 10; i++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
					Thread.sleep(50);
				}
				show(activity, screen);
			}
		} finally {
			server.stop();
		}
	}

	private static void show(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
		print(root);
		// A view not yet laid out has width or height 0, and createBitmap rejects 0, so each side
		// is at least one pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot " + file);
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
