/*
 * Drives the Registration screen under Robolectric. The number field, city spinner, terms box and
 * Enter button are set by view id, then each test checks the posts the server recorded, the
 * toasts, the saved shared preferences and the activity started next. enter() returns only the
 * latest toast, so a test that calls it several times sees each click's toast in turn. A click
 * that shows no toast would return the previous one.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends AppTest {

	/** Registration as the splash opens it for a new user. */
	private static Registration open() {
		// setup() runs create, start and resume, so the views exist when the tests look them up.
		return Robolectric.buildActivity(Registration.class, new Intent(app(), Registration.class)).setup().get();
	}

	/** Types the number, picks the city row (0 is the prompt) and clicks Enter. */
	private static String enter(Registration reg, String number, int city) {
		((EditText) reg.findViewById(R.id.mobile_no)).setText(number);
		((Spinner) reg.findViewById(R.id.city)).setSelection(city);
		// Idling the main looper runs the work queued by the text and selection changes before
		// Enter is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		reg.findViewById(R.id.enter_btn).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void validNumberAndCityRegisterAndOpenMainActivity() {
		Registration reg = open();
		// Enter stays disabled until the terms box is ticked, so every test that submits clicks it
		// first.
		reg.findViewById(R.id.checkBox1).performClick();
		enter(reg, "9876543210", 2);
		waitFor(() -> !server.requests("couponcms/api/insertdata.php").isEmpty()
				&& reg.verifyDialog != null && reg.verifyDialog.isShowing());
		Map<String, String> post = server.requests("api/RegUserInfo").get(0);
		assertEquals("9876543210", post.get("msisdn"));
		assertEquals("Mumbai", post.get("location"));
		String token = post.get("deviceToken");
		assertNotNull(token);
		// The token in the registration post must match one sent to insertdata.php and the one
		// saved as registration_id.
		assertTrue(server.requests("couponcms/api/insertdata.php").stream().anyMatch(p -> token.equals(p.get("token"))));
		assertEquals(token, app().getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("registration_id", null));
		assertEquals("9876543210", app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("usernumber", null));
		// MainActivity is expected to start only after main-looper time has moved on, and six
		// seconds is enough for that delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(MainActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
		assertTrue(reg.isFinishing());
	}

	@Test
	public void registrationTheServerRefusesIsNotSaved() {
		Registration reg = open();
		reg.findViewById(R.id.checkBox1).performClick();
		enter(reg, "98765 4321", 2); // ten characters, but the back end wants ten digits
		// BackendServer's register answers 400 INVALID MSISDN before it creates any user. The app
		// is expected to show that as its connection toast and to save nothing.
		waitFor(() -> "Internet Connection Error.Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, app().getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("registration_id", null));
		assertEquals(null, app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("usernumber", null));
		assertEquals(null, reg.verifyDialog);
	}

	@Test
	public void installReferrerGoesWithTheRegistration() {
		// The store's broadcast after the install, reaching the receiver through the manifest.
		app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer",
				"utm_source=news&utm_medium=banner&utm_term=tea&utm_content=top&utm_campaign=winter&gclid=g42"));
		// Idling delivers the referrer broadcast before Registration opens, so its values can join
		// the registration post.
		shadowOf(Looper.getMainLooper()).idle();
		Registration reg = open();
		reg.findViewById(R.id.checkBox1).performClick();
		enter(reg, "9811122233", 1);
		waitFor(() -> !server.requests("api/RegUserInfo").isEmpty());
		Map<String, String> post = server.requests("api/RegUserInfo").get(0);
		assertEquals("news", post.get("utm_source"));
		assertEquals("banner", post.get("utm_medium"));
		assertEquals("tea", post.get("utm_term"));
		assertEquals("top", post.get("utm_content"));
		assertEquals("winter", post.get("utm_campaign"));
		assertEquals("g42", post.get("gclid"));
	}

	@Test
	public void termsBoxEnablesEnter() {
		Registration reg = open();
		Button enterBtn = reg.findViewById(R.id.enter_btn);
		CheckBox terms = reg.findViewById(R.id.checkBox1);
		assertFalse(enterBtn.isEnabled());
		terms.performClick();
		assertTrue(enterBtn.isEnabled());
		terms.performClick();
		assertFalse(enterBtn.isEnabled());
	}

	@Test
	public void missingDetailsNoCityAndShortNumberAreRefused() {
		Registration reg = open();
		reg.findViewById(R.id.checkBox1).performClick();
		// Order of checks: no number and no city gives the all-details toast, and a number without
		// a city gives the city toast. With a city chosen, an empty or five-digit number gives the
		// length toast.
		assertEquals("Enter All Details.", enter(reg, "", 0));
		assertEquals("Select City", enter(reg, "9876543210", 0));
		assertEquals("Mobile No. should be 10 digit", enter(reg, "98765", 1));
		assertEquals("Mobile No. should be 10 digit", enter(reg, "", 1));
		assertEquals(null, reg.registerDialog);
		assertTrue(server.requests("api/RegUserInfo").isEmpty());
	}
}
