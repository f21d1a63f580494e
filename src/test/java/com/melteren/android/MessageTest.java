/*
 * Stores messages through MessageDatabase, then builds MessageActivity and checks the list it
 * shows, what a row click starts, and what a long press removes. Rows come back newest first:
 * PROMO is stored before NOTE, so NOTE is row 0 and PROMO is row 1. A row that holds a url opens
 * that url with %TRANSID% left as it is. A plain row opens the special offers screen.
 */
package com.melteren.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melteren.database.MessageDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageTest extends AppTest {
	/**
	 * The text after " -- " is the url that a click on this row opens.
	 */
	private static final String PROMO = "Install QuickNews -- http://www.app.example:8080/click/501?transid=%TRANSID%";
	private static final String NOTE = "Welcome to FTT";

	/** MessageActivity as the drawer opens it, with PROMO and then NOTE stored. */
	private static MessageActivity withTwoMessages() {
		MessageDatabase db = new MessageDatabase(app());
		db.addMessage(PROMO);
		db.addMessage(NOTE);
		return open();
	}

	private static MessageActivity open() {
		return Robolectric.buildActivity(MessageActivity.class, new Intent(app(), MessageActivity.class)).setup().get();
	}

	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void storedMessagesAreListedAndOpenTheirLinkOrTheOffers() {
		MessageActivity screen = withTwoMessages();
		ListView list = screen.findViewById(R.id.list);
		// Two stored messages must give exactly two rows, so nothing else is listed or duplicated.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(NOTE, row(list, 0));
		assertEquals(PROMO, row(list, 1));

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent link = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.app.example:8080/click/501?transid=%TRANSID%", link.getDataString());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals(SpacialOfferActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutMessagesTheScreenSaysNoMessage() {
		MessageActivity screen = open();
		assertEquals("No Message", ((TextView) screen.findViewById(R.id.textView1)).getText().toString());
		assertEquals(0, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void longPressDeletesTheMessageFromListAndDatabase() {
		MessageActivity screen = withTwoMessages();
		ListView list = screen.findViewById(R.id.list);
		// Calls the long-click listener directly. It must return true, and removing row 1 (PROMO)
		// must leave only NOTE, both in the list and in a newly opened database.
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(NOTE, row(list, 0));
		assertEquals(NOTE, new MessageDatabase(app()).getAllMessages().get(0).message);
		assertEquals(1, new MessageDatabase(app()).getAllMessages().size());
	}
}
