/*
 * Checks the balance text in the "My Wallet" tab fragment and in BalanceActivity. A registered
 * phone sees its balance from the server, while an unknown phone or a stopped server shows ERROR.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class BalanceTest extends AppTest {
	static final String ERROR = "Network Connection Error";

	/** MainActivity on its "My Wallet" tab. */
	private static ActivityController<MainActivity> walletTab() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup();
		// Selecting tab 3 makes the pager create the wallet fragment.
		main.get().getActionBar().setSelectedNavigationItem(3);
		return main;
	}

	private static TextView fragmentText(MainActivity main) {
		// Fragments in this pager are tagged "android:switcher:<pager id>:<position>", so position
		// 3 finds the wallet fragment.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3").getView()
				.findViewById(R.id.balance_text);
	}

	private static TextView activityText() {
		return Robolectric.buildActivity(BalanceActivity.class, new Intent(app(), BalanceActivity.class)).setup().get()
				.findViewById(R.id.balance_text);
	}

	private static void waitForText(TextView view, String prefix) {
		// Matching on a prefix lets the wait stop as soon as the reply's text replaces the initial
		// text.
		waitFor(() -> view.getText().toString().startsWith(prefix));
	}

	@Test
	public void fragmentShowsBalance() throws Exception {
		registerUser("9123456789");
		TextView text = fragmentText(walletTab().get());
		waitForText(text, "Your A/c");
		assertEquals("Your A/c Balance is Rs. 50.0", text.getText().toString());
	}

	@Test
	public void activityShowsBalance() throws Exception {
		registerUser("9123456789");
		TextView text = activityText();
		waitForText(text, "Your");
		assertEquals("Your Balance is Rs. 50.0", text.getText().toString());
	}

	@Test
	public void failedRequestShowsConnectionError() throws Exception {
		// BalanceActivity shows ERROR in this case, before any phone is registered.
		waitForText(activityText(), ERROR); // a phone the back end does not know gets an empty reply

		registerUser("9123456789");
		ActivityController<MainActivity> main = walletTab();
		TextView text = fragmentText(main.get());
		waitForText(text, "Your A/c");
		server.stop();
		main.pause().resume(); // back to the app: the fragment asks again
		// The earlier balance text stays until the failed request replaces it, which is why the
		// wait looks for ERROR.
		waitForText(text, ERROR);
	}
}
