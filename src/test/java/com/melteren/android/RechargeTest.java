/*
 * Drives the recharge flow both on the main screen's second tab and on the standalone redeem
 * screen, using a seeded price list and a fake contacts provider. redeemForContact checks the
 * phone's own number, switches to another number, picks a contact, redeems 30, then checks the
 * post and the new balance of 20. redeemAgainLater lets half an hour pass and then checks two
 * refusals. post() changes the balance the way the app does, by posting with this device's id, and
 * the tests wait on AppConstants.currentBalance before each redeem.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.melteren.util.HttpHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTest {
	static final String OWN = "9123456789";
	/**
	 * The popup text expected whenever a redeem is refused before any post: when the balance is
	 * below the amount, or below 20.
	 */
	static final String REFUSED = "Your Account balance is not sufficient. Minimum Amount Required in your FTT account is Rs 20. To earn more money download more Apps.";

	/** The phone's contacts: contact 7 has the one number "+91 98765-43210". */
	public static class FakeContacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the uri and selection. With no args every query returns contact 7; with args,
		 * only a first arg of "7" returns it, and any other id gets an empty cursor.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// One cursor carries both contact and phone columns, so the same row answers a contact
			// lookup and a phone number lookup.
			MatrixCursor c = new MatrixCursor(new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER, Phone.NUMBER});
			if (args == null || args[0].equals("7")) c.addRow(new Object[] {7, "Friend", 1, "+91 98765-43210"});
			return c;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Before
	public void setUp() {
		// Amount spinner rows follow this list after the prompt at row 0: row 1 is 10, row 2 is
		// 20, row 3 is 30 and row 4 is 50.
		AppController.getPreferences().edit().putString("Price_List", "10,20,30,50").commit();
		// Registers FakeContacts under the contacts authority, so contact queries made by the
		// screens reach it.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
	}

	/** Posts to the stand-in as this phone does and returns its reply. */
	private static String post(String url, String... pairs) {
		// Every post starts with the device id pair, then adds the given strings two at a time as
		// name and value, so they must come in name, value order.
		List params = new ArrayList(List.of(new BasicNameValuePair(AppConstants.DEVICE_ID_KEY, AppUtils.getDeviceId(app()))));
		for (int i = 0; i < pairs.length; i += 2) params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		return new HttpHelper().sendRequest(url, "POST", params).getString(AppConstants.RESPONSE_BODY_KEY);
	}

	private static MainActivity rechargeTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
		main.getActionBar().setSelectedNavigationItem(1);
		return main;
	}

	private static View redeemActivity() {
		return Robolectric.buildActivity(RedeemActivity.class, new Intent(app(), RedeemActivity.class)).setup().get()
				.findViewById(R.id.drawer_layout);
	}

	private static View fragmentView(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Picks operator and amount (0 = none) on a redeem screen and taps redeem. */
	private static void redeem(View root, int operator, int amount) {
		((Spinner) root.findViewById(R.id.operator_spin)).setSelection(operator);
		((Spinner) root.findViewById(R.id.amount_spin)).setSelection(amount);
		waitFor(() -> true);
		root.findViewById(R.id.redeem_btn).performClick();
	}

	/** The text of the popup on screen, which is then closed with its Done button. */
	private static String popupText() {
		PopupWindow popup = shadowOf((Application) app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		String text = text(popup.getContentView(), R.id.alert_text);
		// Done must close the popup, so a later call finds the next popup rather than this one.
		popup.getContentView().findViewById(R.id.done_btn).performClick();
		assertFalse(popup.isShowing());
		return text;
	}

	/** Own number shown; "other number" empties it; a contact picked from pickUri fills it; then redeems 30. */
	private void redeemForContact(Activity host, View root, Uri pickUri, Uri picked) {
		// The balance has to be loaded before the number field and the redeem checks are used.
		waitFor(() -> AppConstants.currentBalance != null);
		assertEquals(OWN, text(root, R.id.enter_no));
		root.findViewById(R.id.rb_otherNumber).performClick();
		assertEquals("", text(root, R.id.enter_no));
		assertEquals(View.VISIBLE, root.findViewById(R.id.contact).getVisibility());
		root.findViewById(R.id.contact).performClick();
		// The contact button starts a picker for a result; the tab picks from phone numbers and
		// the screen from contacts, and each test passes in the uri it expects.
		IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(pickUri, pick.intent.getData());
		// Returning a picked uri fills the number field from the provider: "+91 98765-43210"
		// becomes the ten digits "9876543210".
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("9876543210", text(root, R.id.enter_no));
		// Operator row 1 and amount row 3, which is 30 from the price list; afterwards the balance
		// must read 20, which the direct post below confirms.
		redeem(root, 1, 3);
		waitFor(() -> !server.requests("api/RedeemBalance").isEmpty() && "20".equals(AppConstants.currentBalance));
		Map<String, String> sent = server.requests("api/RedeemBalance").get(0);
		assertEquals("9876543210", sent.get("msisdn_recharge"));
		assertEquals("Airtel", sent.get("operator"));
		assertEquals("30", sent.get("amount"));
		assertEquals("20", post(AppConstants.USER_ACC_BAL_URL));
	}

	/**
	 * Half an hour after a redeem, with the button back: an emptied number is refused here, and a
	 * number the back end refuses (not ten digits) is reported as the given error.
	 */
	private void redeemAgainLater(View root, String error) {
		// Idling the looper through 30 minutes runs the delayed work, after which the redeem
		// button must be enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertTrue(root.findViewById(R.id.redeem_btn).isEnabled());
		((TextView) root.findViewById(R.id.enter_no)).setText("");
		// An empty number with a balance of 20 and an amount of 10 ends in the refusal popup and
		// no post; the count of 2 below is the first redeem plus the five-digit one.
		redeem(root, 1, 1);
		assertEquals(REFUSED, popupText());
		((TextView) root.findViewById(R.id.enter_no)).setText("98765");
		redeem(root, 1, 1);
		waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, server.requests("api/RedeemBalance").size());
	}

	@Test
	public void fragmentRedeemsForPickedContact() throws Exception {
		registerUser(OWN);
		MainActivity main = rechargeTab();
		redeemForContact(main, fragmentView(main), Phone.CONTENT_URI, Uri.withAppendedPath(Phone.CONTENT_URI, "5"));
		assertEquals("Your Request is submitted.Mobile will recharge within 48 hrs.", popupText());
		redeemAgainLater(fragmentView(main), "Connection Error");
	}

	@Test
	public void activityRedeemsForPickedContact() throws Exception {
		registerUser(OWN);
		View root = redeemActivity();
		redeemForContact((Activity) root.getContext(), root, Contacts.CONTENT_URI, Uri.withAppendedPath(Contacts.CONTENT_URI, "7"));
		assertEquals("Your Request submitted successfully.Mobile will recharge within 48 hrs.", popupText());
		redeemAgainLater(root, "Connection Error.");
	}

	@Test
	public void refusesMissingChoiceAndShortBalance() throws Exception {
		View root = redeemActivity(); // a phone the back end does not know: its balance reads as 0.0
		waitFor(() -> "0.0".equals(AppConstants.currentBalance));
		redeem(root, 1, 1);
		assertEquals(REFUSED, popupText());

		registerUser(OWN);
		// Redeeming 30 directly lowers the registered balance to 20 without going through a
		// screen.
		post(AppConstants.REDEEM_BALANCE_URL, "amount", "30");
		root = fragmentView(rechargeTab());
		waitFor(() -> "20".equals(AppConstants.currentBalance));
		// Amount row 0 is the prompt, so the tab asks for both choices instead of redeeming.
		redeem(root, 1, 0);
		assertEquals("Select operator and redeem amount.", ShadowToast.getTextOfLatestToast());
		redeem(root, 1, 3); // 30 is more than the balance of 20
		assertEquals(REFUSED, popupText());

		// Redeeming another 10 leaves a balance of 10.
		post(AppConstants.REDEEM_BALANCE_URL, "amount", "10");
		root = redeemActivity();
		waitFor(() -> "10".equals(AppConstants.currentBalance));
		// Operator row 0 is the prompt; the standalone screen words this toast differently from
		// the tab.
		redeem(root, 0, 1);
		assertEquals("Please select operator and amount", ShadowToast.getTextOfLatestToast());
		redeem(root, 1, 1); // 10 covers the amount but is under 20
		assertEquals(REFUSED, popupText());
		assertEquals(2, server.requests("api/RedeemBalance").size()); // only the two posted above
	}
}
