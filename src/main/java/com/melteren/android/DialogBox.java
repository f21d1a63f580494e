/*
 * Shows the first message from MessageDatabase in a full-window popup, with a Volley
 * NetworkImageView loading the image named by the "ad_url" extra. onCreate sets the shared text
 * field. dispatchTouchEvent, onTouchEvent and onKeyDown each read that field, strip its spaces
 * and, if it contains "http", launch an ACTION_VIEW intent on the part after "--". The
 * FLAG_WATCH_OUTSIDE_TOUCH flag set in onCreate is what lets onTouchEvent receive touches that
 * land outside the window.
 */
package com.melteren.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.melteren.database.MessageDatabase;
import com.melteren.database.MessageItem;
import com.melteren.util.AppController;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen popup that shows one stored message and an image loaded from the "ad_url" extra. Any
 * tap, outside touch or Back press opens the link carried in the message.
 */
public class DialogBox extends Activity {

	AlertDialog dialog;
	/**
	 * Fixed at 0, so onCreate always shows the first message that getAllMessages returns.
	 */
	int index = 0;
	final ArrayList items = new ArrayList();
	/**
	 * Set once in onCreate. The link handlers overwrite it with its space-free form, but the
	 * TextView keeps the original because it was filled before that.
	 */
	String text;
	/**
	 * Taken from the AppController singleton when the activity object is constructed, before
	 * onCreate runs.
	 */
	ImageLoader imageLoader = AppController.getInstance()
			.getImageLoader();
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Both branches below do the same thing, so a tap inside or outside the window bounds
		// opens the link once, when the finger lifts. The event is still passed on to super afterwards.
		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);

		if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {

			if (ev.getAction() == MotionEvent.ACTION_UP && text.contains("http")) {
				// Spaces are removed before splitting. For example, "Big sale -- LINK" becomes
				// "Bigsale--LINK", so parts[0] is "Bigsale" and parts[1] is "LINK".
				text = text.replace(" ", "");
				String[] parts = text.split("--");
				String part1 = parts[0];
				String part2 = parts[1].replace(" ", "");
				Log.e("MSG", part1);
				Log.e("MSG", part2);
				Intent i = new Intent(Intent.ACTION_VIEW);
				// ACTION_VIEW lets the system choose an app, such as a browser, to open the parsed
				// link.
				i.setData(Uri.parse(part2));
				startActivity(i);

			}
		} else {
			if (ev.getAction() == MotionEvent.ACTION_UP && text.contains("http")) {
				text = text.replace(" ", "");
				String[] parts = text.split("--");
				String part1 = parts[0];
				String part2 = parts[1].replace(" ", "");
				Log.e("MSG", part1);
				Log.e("MSG", part2);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(part2));
				startActivity(i);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup);
		MessageDatabase mdbhelper = new MessageDatabase(DialogBox.this);
		Bundle b = getIntent().getExtras();

		// getExtras() must return non-null here, so the launching intent has to carry extras.
		String url = b.getString("ad_url");

		ArrayList messages = new ArrayList();
		List<MessageItem> messageItemList;

		messageItemList = mdbhelper.getAllMessages();

		// Copies only the message strings, in the order that getAllMessages returns them.
		for (MessageItem messageItem : messageItemList) {
			messages.add(messageItem.message);
		}
		// The message holds a label and a link separated by "--"
		text = messages.get(index).toString();
		TextView text_view = (TextView) findViewById(R.id.textView1);

		text_view.setText(text);

		NetworkImageView imageView = (NetworkImageView) findViewById(R.id.app_image);
		// NetworkImageView fetches and caches the image through the shared Volley ImageLoader.
		imageView.setImageUrl(url, imageLoader);

		DisplayMetrics display = new DisplayMetrics();
		// The display size is read only for the two log lines below.
		getWindowManager().getDefaultDisplay().getMetrics(display);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
						WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

		Log.e("Height", String.valueOf(display.heightPixels));
		Log.e("width", String.valueOf(display.widthPixels));
		// Stretches the window to the full screen width and height.
		getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back opens the link first, and the key event is still passed to super.onKeyDown, so
			// the default Back handling also applies.
			if (text.contains("http")) {
				text = text.replace(" ", "");
				String[] parts = text.split("--");
				String part1 = parts[0];
				String part2 = parts[1].replace(" ", "");
				Log.e("MSG", part1);
				Log.e("MSG", part2);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(part2));
				startActivity(i);

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// MotionEvent.ACTION_OUTSIDE arrives because onCreate sets FLAG_WATCH_OUTSIDE_TOUCH.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			if (dialog != null)
				dialog.show();
			if (text.contains("http")) {
				text = text.replace(" ", "");
				String[] parts = text.split("--");
				String part1 = parts[0];
				String part2 = parts[1].replace(" ", "");
				Log.e("MSG", part1);
				Log.e("MSG", part2);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(part2));
				startActivity(i);
			}

		}
		// Returning true marks every event that reaches this method as consumed.
		return true;
	}
}
