/*
 * Shows one offer whose fields all arrive as Intent extras: title, description, optional cashback
 * text, optional code and a thumbnail loaded through AppController's shared Volley image loader.
 * The action button gets an OfferLinkClickListener with the TRACK_URL and OFFER_PAGE_URL extras.
 * The options menu leads back to MainActivity.
 */
package com.melteren.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.melteren.util.AppController;
import com.melteren.util.BackgroundRequestTask;

public class SingleActivity extends Activity {

	/**
	 * Sends a POST to the given URL with no parameter list, passing one empty string as the task
	 * argument.
	 */
	final void postTrackUrl(String value) {
		BackgroundRequestTask requestTask = new BackgroundRequestTask(

		this, value, "POST", null);

		requestTask.execute(new String[] { "" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_single);

		Intent intent = getIntent();
		String title = intent.getStringExtra("TITLE");
		String cashbackTitle = intent.getStringExtra("CASHBACK_TITLE");
		String description = intent.getStringExtra("DESCRIPTION");
		String imagePath = intent.getStringExtra("IMAGE_PATH");
		String offerPageUrl = intent.getStringExtra("OFFER_PAGE_URL");
		String offerUrl = intent.getStringExtra("OFFER_PAGE_URL");
		String type = intent.getStringExtra("TYPE");
		String code = intent.getStringExtra("CODE");
		String offerTrackUrl = intent.getStringExtra("TRACK_URL");

		TextView titleView = (TextView) findViewById(R.id.titleSing);
		TextView descView = (TextView) findViewById(R.id.descSing);

		TextView cashbackTextView = (TextView) findViewById(R.id.cashback);

		// Only the literal text "null" hides the cashback line; INVISIBLE keeps its space in the
		// layout. Any other text is shown as given.
		if (cashbackTitle.equalsIgnoreCase("null"))

		{
			cashbackTextView.setVisibility(View.INVISIBLE);
		}

		else {
			cashbackTextView.setVisibility(View.VISIBLE);
			cashbackTextView.setText(cashbackTitle);
		}
		TextView codeTextView = (TextView) findViewById(R.id.code);
		RelativeLayout codeLayout = (RelativeLayout) findViewById(R.id.code_layout);

		// An empty code hides the whole code layout; a code such as "SAVE10" is shown as "Copy
		// Your Code :- SAVE10".
		if (code.equals("")) {

			codeLayout.setVisibility(View.INVISIBLE);
		} else {

			codeLayout.setVisibility(View.VISIBLE);
			codeTextView.setText("Copy Your Code :- " + code);
		}

		Button button = (Button) findViewById(R.id.btnSing);
		button.setOnClickListener(new OfferLinkClickListener(this,
				offerTrackUrl, offerUrl));

		ImageView thumbnailView = (ImageView) findViewById(R.id.thumbnail);

		// The thumbnail view is cast to NetworkImageView and given a URL only when the IMAGE_PATH
		// extra exists; otherwise it keeps what the layout sets.
		if (getIntent().hasExtra("IMAGE_PATH"))
			((NetworkImageView) findViewById(R.id.thumbnail)).setImageUrl(getIntent()
					.getExtras().getString("IMAGE_PATH"), AppController
					.getInstance().getImageLoader());

		titleView.setText(title);
		descView.setText(description);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mainlist, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Home starts a new MainActivity intent; action_settings is consumed without doing
		// anything, and other items go to the superclass.
		case R.id.home:
			Intent homeIntent = new Intent(SingleActivity.this,
					MainActivity.class);
			startActivity(homeIntent);
			return true;
		case R.id.action_settings:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
}
