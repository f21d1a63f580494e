/*
 * Exercises the offers screen reached from MainActivity's drawer. It covers the listed offer
 * texts, the copy kept offline in ObjectFileStore, the detail screen's click url and impression
 * calls, the invite chooser, the error text when nothing can be listed, and ListViewUtils' height
 * for an empty list. Each openOffers() call goes through MainActivity again, so each one makes a
 * fresh request or cache read.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melteren.util.ObjectFileStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SpecialOfferTest extends AppTest {

	/** Opens the offers screen from MainActivity's drawer row 0. */
	private static SpacialOfferActivity openOffers() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drawer row 0 is expected to start SpacialOfferActivity. That started intent is then used
		// to build the screen, so its extras are the ones MainActivity set.
		main.drawerList.performItemClick(null, 0, 0);
		Intent intent = nextStarted(main);
		assertEquals(SpacialOfferActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SpacialOfferActivity.class, intent).setup().get();
	}

	/** The offer texts the list shows, once it is filled. */
	private static String shown(SpacialOfferActivity offers) {
		waitFor(() -> offers.offersList != null);
		ListView list = offers.offersList;
		// Each text is followed by '|', so three offers give "A|B|C|" and an empty adapter gives
		// "".
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.append(((TextView) row.findViewById(R.id.txt)).getText()).append('|');
		}
		return texts.toString();
	}

	private static Intent click(SpacialOfferActivity offers, int position) {
		ListView list = offers.offersList;
		// Hands the row's view, its position and an id equal to the position to the click
		// listener, then returns the activity that the click started.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return nextStarted(offers);
	}

	@Test
	public void offersAreListedAndCachedCopyIsListedOffline() throws Exception {
		registerUser("9876543210");
		assertEquals("Install QuickNews|Try GameZone|Invite friends|", shown(openOffers()));

		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Dropping the active network and every network makes the device look offline, so the
		// second listing must come from the saved copy.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).clearAllNetworks();
		assertEquals("Install QuickNews|Try GameZone|Invite friends|", shown(openOffers()));
		// One PushPromotion request in total shows that the offline listing made no second call.
		assertEquals(1, server.requests("api/PushPromotion").size());

		ObjectFileStore store = new ObjectFileStore(app());
		// ObjectFileStore gives back the saved offers as a String, and null for a name that was
		// never saved.
		assertTrue(store.loadObject("ftt_offers.json") instanceof String);
		assertNull(store.loadObject("ftt_missing.json"));
	}

	@Test
	public void offerOpensDetailWithFilledUrlTracksImpressionsAndDoneSendsAndOpensClick() throws Exception {
		registerUser("9876543210");
		SpacialOfferActivity offers = openOffers();
		shown(offers);
		Intent detail = click(offers, 1);
		assertEquals(OfferDetailActivity.class.getName(), detail.getComponent().getClassName());
		String clickUrl = detail.getStringExtra("clickurl");
		assertTrue(clickUrl, clickUrl.startsWith("http://www.app.example:8080/click/502?transid="));
		assertFalse(clickUrl, clickUrl.contains("%TRANSID%") || clickUrl.contains("%GAID%"));
		// Offer 502 carries three impression urls. Once the third has arrived, each is expected to
		// have been requested exactly once.
		waitFor(() -> server.requests("imp/502/3").size() == 1);
		assertEquals(1, server.requests("imp/502/1").size());
		assertEquals(1, server.requests("imp/502/2").size());

		OfferDetailActivity screen = Robolectric.buildActivity(OfferDetailActivity.class, detail).setup().get();
		screen.findViewById(R.id.done_btn).performClick();
		Intent view = nextStarted(screen);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(clickUrl), view.getData());
		waitFor(() -> server.requests("click/502").size() == 1);
		// The transid the server received on the click must equal the one in the url opened for
		// viewing.
		assertEquals(server.requests("click/502").get(0).get("transid"), Uri.parse(clickUrl).getQueryParameter("transid"));
	}

	@Test
	public void inviteOfferOpensShareChooser() throws Exception {
		registerUser("9876543210");
		SpacialOfferActivity offers = openOffers();
		shown(offers);
		Intent chooser = click(offers, 2);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("api/INVITE/"));
	}

	@Test
	public void emptyListIsAsTallAsItsPadding() {
		ListView list = new ListView(app());
		// The list has height 0, padding 5 above and 5 below, and no rows. No child or divider
		// height is added, so the helper leaves 5 + 5 = 10.
		list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		list.setPadding(0, 5, 0, 5);
		list.setDividerHeight(2);
		list.setAdapter(new ArrayAdapter<String>(app(), 0));
		ListViewUtils.setListViewHeightBasedOnChildren(list);
		assertEquals(10, list.getLayoutParams().height);
	}

	private static void assertErrorText(SpacialOfferActivity offers) {
		TextView text = (TextView) offers.findViewById(R.id.nooffer);
		waitFor(() -> text.getVisibility() == View.VISIBLE);
		assertEquals("Intenet Connection Error.", text.getText().toString());
	}

	@Test
	public void unknownDeviceGetsConnectionErrorText() {
		// No user is registered, so PushPromotion answers "Not a registered user", and the screen
		// is expected to show the error text.
		assertErrorText(openOffers());
		assertEquals(1, server.requests("api/PushPromotion").size());
	}

	@Test
	public void withoutCachedOffersBackEndDownOrOfflineGetsConnectionErrorText() throws Exception {
		registerUser("9876543210");
		// Stopping the server covers a failed request. The offline case that follows must give the
		// same text, since nothing was cached.
		server.stop();
		assertErrorText(openOffers());
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).clearAllNetworks();
		assertErrorText(openOffers());
	}
}
