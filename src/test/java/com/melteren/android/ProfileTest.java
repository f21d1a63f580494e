/*
 * Fills the profile form both on the main screen's fifth tab and on the standalone profile screen.
 * It checks that an incomplete form is refused, that a complete one is posted to
 * api/UpdateRegUserInfo and saved, and that a rebuilt screen shows the saved values. fill() types
 * a name, sets the date through the dialog the dob field opens, and picks the first few spinners
 * from PICKS. submitAndCheck() first submits with the city still on its prompt row, then picks the
 * city and submits again.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.melteren.util.AppUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {
	/**
	 * SPINNERS[i] gets PICKS[i], so the two arrays must stay in the same order; fill(form, 5)
	 * stops just before the city, which is last.
	 */
	private static final int[] SPINNERS = {R.id.gender_spin, R.id.occupation_spin, R.id.education_spin,
			R.id.income_spin, R.id.marital_spin, R.id.city_spin};
	/** Picked rows (row 0 is the prompt): Female, Salaried, Post Graduate, 2 to 5 Lakh, Married, row 1. */
	private static final int[] PICKS = {2, 2, 3, 2, 2, 1};

	private static ProfileFragment profileTab(MainActivity main) {
		main.getActionBar().setSelectedNavigationItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		// Pager position 4 is looked up by its adapter tag after the looper has run the tab
		// switch.
		return (ProfileFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":4");
	}

	/** Types the name, picks the date in the dialog the dob field opens, and picks the spinners. */
	private static void fill(View form, int spinners) {
		((EditText) form.findViewById(R.id.enter_name)).setText("Asha");
		form.findViewById(R.id.dob).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months count from zero, so (1990, 2, 5) is 5 March 1990. The field shows it as
		// "05 March 1990" and the post sends it as "1990-03-05".
		picker.updateDate(1990, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < spinners; i++) {
			((Spinner) form.findViewById(SPINNERS[i])).setSelection(PICKS[i]);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Tapping the date field again opens on the picked date, still selectable: the latest date is ten years ago. */
	private static void reopenDatePicker(View form) {
		form.findViewById(R.id.dob).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar max = Calendar.getInstance();
		max.setTimeInMillis(picker.getDatePicker().getMaxDate());
		// Only the year of the maximum date is compared, so the check does not depend on today's
		// month and day.
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 10, max.get(Calendar.YEAR));
		assertEquals(1990, picker.getDatePicker().getYear());
		// Cancelling closes the dialog and keeps the date picked before.
		picker.cancel();
	}

	/** Submits and checks the toast, the post and the saved values shown again in the form. */
	private void submitAndCheck(View form, String savedDob, Supplier<View> reopen) {
		form.findViewById(R.id.submit_btn).performClick();
		// With the city still on its prompt row, the submit is refused on the device: the toast
		// shows and nothing reaches the endpoint.
		assertEquals("Please fill all information", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("api/UpdateRegUserInfo").isEmpty());
		((Spinner) form.findViewById(R.id.city_spin)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		form.findViewById(R.id.submit_btn).performClick();
		waitFor(() -> "Successfully Submitted".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> sent = server.requests("api/UpdateRegUserInfo").get(0);
		assertEquals("Asha", sent.get("name"));
		assertEquals("1990-03-05", sent.get("dob"));
		assertEquals("Female", sent.get("gender"));
		assertEquals("Salaried", sent.get("occupation"));
		assertEquals("Post Graduate", sent.get("education"));
		assertEquals("2 to 5 Lakh", sent.get("income"));
		assertEquals("Married", sent.get("maritalstatus"));
		// City row 1 maps to the first entry of the city array, because row 0 is the prompt.
		assertEquals(app().getResources().getStringArray(R.array.city)[0], sent.get("location"));
		assertEquals(AppUtils.getDeviceId(app()), sent.get("deviceId"));
		assertEquals("Asha", app().getSharedPreferences("Profile", Context.MODE_PRIVATE).getString("name", null));

		// reopen builds a new screen, so the values checked below can only come from what the
		// submit saved.
		View again = reopen.get();
		assertEquals("Asha", ((TextView) again.findViewById(R.id.enter_name)).getText().toString());
		// The saved date reads differently by entry point: "05 March 1990" on the tab and
		// "1990-03-05" on the profile screen, as the two tests pass in.
		assertEquals(savedDob, ((TextView) again.findViewById(R.id.dob)).getText().toString());
		for (int i = 0; i < SPINNERS.length; i++) {
			assertEquals(PICKS[i], ((Spinner) again.findViewById(SPINNERS[i])).getSelectedItemPosition());
		}
	}

	@Test
	public void profileTabRefusesIncompleteFormThenPostsSavesAndRestores() throws Exception {
		registerUser("9876543210");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View form = profileTab(main).getView();
		fill(form, 5); // the city is left on its prompt row
		assertEquals("05 March 1990", ((TextView) form.findViewById(R.id.dob)).getText().toString());
		reopenDatePicker(form);
		submitAndCheck(form, "05 March 1990",
				() -> profileTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getView());
	}

	@Test
	public void profileScreenFromDrawerRefusesIncompleteFormThenPostsSavesAndRestores() throws Exception {
		registerUser("9876543210");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Row 1 is clicked with no row view, and the intent it starts is then built into the
		// screen it names.
		main.drawerList.performItemClick(null, 1, 1);
		Intent intent = nextStarted(main);
		assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
		// The decor view is used as the form root so that findViewById reaches the activity's
		// whole layout.
		View form = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get().getWindow().getDecorView();
		fill(form, 5);
		assertEquals("05 March 1990", ((TextView) form.findViewById(R.id.dob)).getText().toString());
		reopenDatePicker(form);
		submitAndCheck(form, "1990-03-05", () -> Robolectric.buildActivity(ProfileActivity.class, intent).setup()
				.get().getWindow().getDecorView());
	}

	/** Presses submit and waits for the reply to be handled. */
	private static void submit(View form) {
		// Resetting the toasts first means a success toast left from an earlier submit cannot end
		// the wait early.
		ShadowToast.reset();
		form.findViewById(R.id.submit_btn).performClick();
		waitFor(() -> "Successfully Submitted".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Submits the filled form, then again with another gender: the second post carries the change. */
	private void resubmit(View form) {
		fill(form, 6);
		submit(form);
		((Spinner) form.findViewById(R.id.gender_spin)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		submit(form);
		List<Map<String, String>> sent = server.requests("api/UpdateRegUserInfo");
		// The last two posts are compared, so the check holds whatever was posted before, such as
		// the tab run that comes before the screen run.
		assertEquals("Female", sent.get(sent.size() - 2).get("gender"));
		assertEquals("Male", sent.get(sent.size() - 1).get("gender"));
	}

	@Test
	public void resubmittingPostsCurrentValuesAndKeepsSavedDate() throws Exception {
		resubmit(profileTab(Robolectric.buildActivity(MainActivity.class).setup().get()).getView());
		resubmit(Robolectric.buildActivity(ProfileActivity.class).setup().get().getWindow().getDecorView());
		// a reopened profile screen submits its restored date, and it stays saved
		submit(Robolectric.buildActivity(ProfileActivity.class).setup().get().getWindow().getDecorView());
		// Index 4 is the fifth post: two from each resubmit call and one from the submit just
		// above.
		assertEquals("1990-03-05", server.requests("api/UpdateRegUserInfo").get(4).get("dob"));
		assertEquals("1990-03-05", app().getSharedPreferences("Profile", Context.MODE_PRIVATE)
				.getString("date_of_birth", null));
	}

	@Test
	public void completeFormOfflineIsNotSent() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View form = profileTab(main).getView();
		fill(form, 6);
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network and no networks at all, the complete form is refused with a toast
		// and no post is made.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).clearAllNetworks();
		form.findViewById(R.id.submit_btn).performClick();
		assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
		assertTrue(server.requests("api/UpdateRegUserInfo").isEmpty());
	}
}
