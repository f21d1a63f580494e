/*
 * Exercises the coupon tab and the screens it leads to, and reads the parameters the app sent
 * through server.requests. couponTab registers a phone, launches MainActivity as the app does, and
 * waits for the first ten coupons. The tests then page through the list, search, open a coupon,
 * and browse categories and brands. The offer and track URLs are checked to carry the same
 * transid, and the track URL also carries the device id.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melteren.util.AppUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class CouponTest extends AppTest {
	/**
	 * server.requests is keyed by this path; list, paging and search requests all go to it.
	 */
	private static final String INFO = "couponcms/api/getinfojson.php";

	/** MainActivity of a registered user, as the app starts it, with its first tab's list loaded. */
	private CouponFragment couponTab() throws Exception {
		registerUser("9876543210");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppStartTest.launch()).setup().get();
		CouponFragment tab = (CouponFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		// The first page from the server has ten rows.
		waitFor(() -> tab.couponList.getCount() == 10);
		return tab;
	}

	private static String title(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.title)).getText().toString();
	}

	private static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private Map<String, String> lastInfo() {
		List<Map<String, String>> sent = server.requests(INFO);
		// Returns the newest recorded request to INFO.
		return sent.get(sent.size() - 1);
	}

	/** The list's scroll comes to rest with its last row shown. */
	private static void restAtEnd(CouponFragment tab) {
		// The list keeps its scroll listener in the private field mOnScrollListener. Calling it
		// with SCROLL_STATE_IDLE acts like a fling coming to rest at the shown rows.
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(tab.couponList, "mOnScrollListener");
		scroll.onScrollStateChanged(tab.couponList, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void firstPageListsAndScrollingToTheEndLoadsTheNextPage() throws Exception {
		CouponFragment tab = couponTab();
		assertEquals("50% off Running Shoes", title(tab.couponList, 0));
		// The first page is requested with counter 0.
		assertEquals("0", lastInfo().get("counter"));

		tab.couponList.setSelection(9);
		waitFor(() -> tab.couponList.getLastVisiblePosition() == 9);
		restAtEnd(tab);
		// The two rests each send a request: the second request to INFO carries counter 2, the
		// last carries counter 3, and the list grows from 10 to 13 rows.
		restAtEnd(tab);
		waitFor(() -> tab.couponList.getCount() == 13);
		assertEquals("Cab Saver", title(tab.couponList, 11));
		assertEquals("2", server.requests(INFO).get(1).get("counter"));
		assertEquals("3", lastInfo().get("counter"));
		assertEquals("all", lastInfo().get("type"));
	}

	@Test
	public void emptySearchIsRefusedAndASearchReplacesTheListThenOnlyLettersAreTaken() throws Exception {
		CouponFragment tab = couponTab();
		// With the input empty the button shows an "Invalid Input" dialog and sends nothing, so
		// INFO still has only the first page's request.
		tab.searchButton.performClick();
		assertEquals("Invalid Input", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, server.requests(INFO).size());

		tab.searchInput.setText("shoes");
		tab.searchButton.performClick();
		// The list is cleared at once, before the search reply adds its rows.
		assertEquals(0, tab.couponList.getCount());
		waitFor(() -> tab.couponList.getCount() == 2);
		assertEquals("shoes", lastInfo().get("searchvalue"));
		assertEquals("50% off Running Shoes", title(tab.couponList, 0));
		assertEquals("Travel Shoes", title(tab.couponList, 1));
		waitFor(() -> tab.couponList.getLastVisiblePosition() == 1);
		restAtEnd(tab);
		// Resting at the end of the two search results asks for more, with type search, the same
		// search value and counter 2.
		waitFor(() -> server.requests(INFO).size() == 3);
		assertEquals(List.of("search", "shoes", "2"),
				List.of(lastInfo().get("type"), lastInfo().get("searchvalue"), lastInfo().get("counter")));
		tab.searchInput.setText("Cab 50");
		// Text containing anything other than letters is refused as a whole: "Cab 50" leaves the
		// field empty rather than "Cab".
		assertEquals("", tab.searchInput.getText().toString());
	}

	@Test
	public void couponOpensSingleWhoseButtonTracksAndOpensTheOfferPage() throws Exception {
		CouponFragment tab = couponTab();
		click(tab.couponList, 1);
		Intent single = nextStarted(tab.getActivity());
		String offer = single.getStringExtra("OFFER_PAGE_URL"), track = single.getStringExtra("TRACK_URL");
		assertFalse(offer + track, (offer + track).contains("%"));
		// The +8 skips the text "transid=" itself, so for an offer ending in "?transid=ab12",
		// transId is "ab12".
		String transId = offer.substring(offer.indexOf("transid=") + 8);
		assertTrue(offer.startsWith("http://www.app.example:8080/offer/2?transid="));
		// The track URL reuses the offer's transid and appends the device id as userid.
		assertEquals("http://www.app.example:8080/track/2?transid=" + transId + "&userid=" + AppUtils.getDeviceId(app()), track);

		SingleActivity screen = open(SingleActivity.class, single);
		assertEquals("Denim Days", ((TextView) screen.findViewById(R.id.titleSing)).getText().toString());
		// The button opens the offer URL as an ACTION_VIEW intent and also sends the track request
		// that server.requests("track/2") records.
		screen.findViewById(R.id.btnSing).performClick();
		Intent view = nextStarted(screen);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(offer, view.getDataString());
		// The track request runs in the background, so the test waits for it to reach the server.
		waitFor(() -> server.requests("track/2").size() == 1);
		assertEquals(transId, server.requests("track/2").get(0).get("transid"));
	}

	@Test
	public void categoriesAndBrandsOpenFirstWithThatCategoryOrStoresCoupons() throws Exception {
		CouponFragment tab = couponTab();
		tab.categoryButton.performClick();
		CategoryActivity categories = open(CategoryActivity.class, nextStarted(tab.getActivity()));
		waitFor(() -> categories.categoryGrid.getCount() == 3);
		click(categories.categoryGrid, 1);
		Intent byCategory = nextStarted(categories);
		// Category row 1 passes id "2" to First.
		assertEquals("2", byCategory.getStringExtra("id"));
		First food = open(First.class, byCategory);
		waitFor(() -> food.adapter.getCount() == 4);
		assertEquals("Pizza Party", title(food.findViewById(R.id.list), 0));
		View pizza = food.adapter.getView(0, null, food.findViewById(R.id.list));
		assertEquals("\u20b920 cashback", ((TextView) pizza.findViewById(R.id.cashback)).getText().toString());
		for (Activity up : List.of(categories, food)) {
			// Up on both screens returns to MainActivity.
			assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
			assertEquals(MainActivity.class.getName(), nextStarted(up).getComponent().getClassName());
		}

		tab.brandsButton.performClick();
		BrandActivity brands = open(BrandActivity.class, nextStarted(tab.getActivity()));
		waitFor(() -> brands.brandGrid.getCount() == 3);
		click(brands.brandGrid, 0);
		Intent byStore = nextStarted(brands);
		// A brand passes its id in "store_id" rather than "id".
		assertEquals("101", byStore.getStringExtra("store_id"));
		First shop = open(First.class, byStore);
		waitFor(() -> shop.adapter.getCount() == 5);
		assertEquals("Travel Shoes", title(shop.findViewById(R.id.list), 4));

		click(shop.findViewById(R.id.list), 4);
		Intent single = nextStarted(shop);
		assertEquals("Travel Shoes", single.getStringExtra("TITLE"));
		// Coupon 13 follows the same rule as on the coupon tab: the track URL reuses the offer's
		// transid and adds the device id as userid.
		assertEquals("http://www.app.example:8080/track/13?transid=" + single.getStringExtra("OFFER_PAGE_URL")
				.split("transid=")[1] + "&userid=" + AppUtils.getDeviceId(app()), single.getStringExtra("TRACK_URL"));
	}
}
