/*
 * Checks what happens at app start: which screen opens for a stored OTP that is not yet verified,
 * and which prices and click urls are kept in the preferences from the back end. It also checks
 * the install report sent when no number is stored. AppStartTest.launch() supplies the intent of
 * the screen that opens.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.melteren.util.AppController;
import com.melteren.util.AppUtils;

import org.junit.Test;

public class StartJobTest extends AppTest {

	@Test
	public void storedOtpNotYetVerifiedOpensEnterOtp() {
		SharedPreferences reg = app().getSharedPreferences("Registration", Context.MODE_PRIVATE);
		// With verificationFlag NO the OTP screen opens. Changing only the flag to YES sends the
		// same stored registration to MainActivity.
		reg.edit().putString("registration_id", "token").putString("OTP", "4321")
				.putString("verificationFlag", "NO").commit();
		assertEquals(Enter_OTp.class.getName(), AppStartTest.launch().getComponent().getClassName());
		reg.edit().putString("verificationFlag", "YES").commit();
		assertEquals(MainActivity.class.getName(), AppStartTest.launch().getComponent().getClassName());
	}

	@Test
	public void splashKeepsReferPricePriceListAndClickUrlsFromBackEnd() {
		AppStartTest.launch();
		SharedPreferences prefs = AppController.getPreferences();
		// The three values come from separate back-end calls, so the test waits until all of them
		// are present.
		waitFor(() -> prefs.contains("REF_PRICE") && prefs.contains("Price_List") && prefs.contains("CPVURL"));
		assertEquals("10", prefs.getString("REF_PRICE", null));
		assertEquals("10,20,30,50", prefs.getString("Price_List", null));
		assertEquals("http://www.app.example:8080/cpv/exit,http://www.app.example:8080/cpv/redeem,"
				+ "http://www.app.example:8080/cpv/balance,http://www.app.example:8080/cpv/pixel.png",
				prefs.getString("CPVURL", null));
	}

	@Test
	public void firstStartWithoutNumberReportsInstall() {
		// The Application was created before the stand-in started; Android's onCreate runs again
		// with the stand-in up (the first run may or may not have reached it).
		((AppController) app()).onCreate();
		String deviceId = AppUtils.getDeviceId(app());
		waitFor(() -> server.requests("api/UpdateInstalledApp").stream()
				.anyMatch(post -> deviceId.equals(post.get("deviceId"))));
	}
}
