/*
 * Drives the OTP screen by first seeding the preference files it reads, then typing a code and
 * pressing the button, and finally reading those files to see what changed. A matching code turns
 * the verification flag to YES and starts the main screen. Each of three wrong codes shows a toast
 * with a falling count of chances. The fourth wrong code finishes the screen and removes the
 * stored number and OTP.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EnterOtpTest extends AppTest {

	/** Enter_OTp as the splash opens it for a number with its OTP stored and not yet verified. */
	private static Enter_OTp open() {
		// Both files are written with commit before the activity is built, so the values are
		// already in place when setup runs onCreate.
		app().getSharedPreferences("Registration", Context.MODE_PRIVATE).edit().putString("registration_id", "token")
				.putString("OTP", "4321").putString("verificationFlag", "NO").commit();
		app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("usernumber", "9876543210").commit();
		return Robolectric.buildActivity(Enter_OTp.class, new Intent(app(), Enter_OTp.class)).setup().get();
	}

	private static void verify(Enter_OTp otp, String code) {
		((EditText) otp.findViewById(R.id.otp)).setText(code);
		otp.findViewById(R.id.otp_button).performClick();
	}

	@Test
	public void storedCodeVerifiesAndOpensMainActivity() {
		Enter_OTp otp = open();
		verify(otp, "4321");
		assertEquals("YES", app().getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("verificationFlag", null));
		assertEquals(MainActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
	}

	@Test
	public void wrongCodeCountsChancesDownThenClearsNumber() {
		Enter_OTp otp = open();
		// The loop counts 3, 2, 1: after each wrong code the toast must name the chances still
		// left and the screen must stay open.
		for (int left = 3; left >= 1; left--) {
			verify(otp, "1111");
			assertEquals("OTP didn't Match Enter Correct OTP.You have " + left + " Chances left", ShadowToast.getTextOfLatestToast());
			assertFalse(otp.isFinishing());
		}
		// This is the fourth wrong code, one past the last chance, so this time the screen must
		// finish.
		verify(otp, "1111");
		assertTrue(otp.isFinishing());
		assertFalse(app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).contains("usernumber"));
		SharedPreferences reg = app().getSharedPreferences("Registration", Context.MODE_PRIVATE);
		assertFalse(reg.contains("OTP"));
		assertEquals("NO", reg.getString("verificationFlag", null));
	}
}
