/*
 * Checks WebViewActivity through Robolectric's WebView shadow: the page from the weburl extra is
 * loaded, links stay inside the view, and back steps through the view's history before closing the
 * screen. back() sends the key straight to onKeyDown and returns whether the screen handled it.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class WebViewTest extends AppTest {
	private static final String PAGE = "http://www.app.example:8080/cpv/balance";
	private static final String LINK = "http://www.app.example:8080/offer/1";

	private static boolean back(WebViewActivity screen) {
		return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void loadsItsUrlAndBackGoesBackThenCloses() {
		// Started as BalanceFragment starts it, with a click url as "weburl".
		WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app(), WebViewActivity.class).putExtra("weburl", PAGE)).setup().get();
		WebView web = screen.findViewById(R.id.myWebView);
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric's WebView keeps no frame (its setFrame is not run), so the height layout gives it is the measured one.
		assertTrue(web.isShown() && web.getMeasuredHeight() > 0);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(PAGE, shadow.getLastLoadedUrl());

		// A link on the page opens inside the web view, which records both pages in its history.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, LINK);
		assertEquals(LINK, shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory(PAGE);
		shadow.pushEntryToHistory(LINK);

		// The two pushed entries allow one step back. The first back key calls goBack once and
		// keeps the screen open. The second has no earlier page, so it finishes the screen while
		// goBack stays counted once.
		assertTrue(back(screen));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(screen.isFinishing());
		assertTrue(back(screen));
		assertEquals(1, shadow.getGoBackInvocations());
		assertTrue(screen.isFinishing());
	}
}
