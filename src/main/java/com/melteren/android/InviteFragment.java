/*
 * Builds the invite screen: a banner ad, the invite message with the referral amount filled in,
 * and a grid of every app that can receive a plain-text share. The share text built here is
 * repeated word for word by InviteFragmentItemClickListener when a cell is tapped. The listener
 * looks up the tapped position in the same adapter, so each tap reaches the app drawn in that
 * cell. onStart records a screen view each time the fragment starts.
 */
package com.melteren.android;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melteren.util.AppConstants;
import com.melteren.util.AppController;
import com.melteren.util.AppUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class InviteFragment extends Fragment {
	
	

	String[] modes = { "Select Mode...", "Facebook", "WhatsApp", "Twiter","Google+" };
	private TextView detailText;
	GridView gridView;
	private com.google.analytics.tracking.android.EasyTracker tracker = null;
    private AdView adView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
           View rootView = inflater.inflate(
					R.layout.new_invite, container, false);

            // loadAd starts an asynchronous ad request each time the view is created.
            adView = (AdView) rootView.findViewById(R.id.adView);
           AdRequest adRequest = new AdRequest.Builder().build();
           adView.loadAd(adRequest);

			detailText = (TextView) rootView.findViewById(R.id.detailText);
			String invite_text=AppConstants.INVITE_MESSAGE_TEXT;
			// REF_PRICE falls back to "10" when no value is stored. Every %RUPEES% in the message
			// is replaced, so "Earn %RUPEES%" with a stored price of 25 becomes "Earn 25".
			String refrprice= AppController.getPreferences().getString("REF_PRICE", "10");
			invite_text= invite_text.replace("%RUPEES%", refrprice);
			
			detailText.setText(invite_text);
			detailText.setOnClickListener(new DetailTextClickListener(this));



		    PackageManager pm = getActivity().getPackageManager();
		     final Intent intent = new Intent();
		        intent.setAction(Intent.ACTION_SEND);
		        intent.setType("text/plain");
		        intent.putExtra(Intent.EXTRA_TEXT, "Download FreeTalkTime App and Earn freerecharge daily by clicking this link "
		                + AppUtils.getInviteLink(getActivity()));
		        // Matching uses only the SEND action and the text/plain type; the extra text does
		        // not change which activities are returned. Flags 0 means results are not limited
		        // to activities with the default category.
		        List<ResolveInfo> activityList = getActivity().getPackageManager().queryIntentActivities(intent, 0);

		        // The same appAdapter instance goes to the grid and to the click listener, so a
		        // tapped position maps to the ResolveInfo shown in that cell.
		        FragmentAppAdapter appAdapter = new FragmentAppAdapter(this, pm, activityList);


		        gridView = (GridView) rootView.findViewById(R.id.grid);
		        gridView.setAdapter(appAdapter);

		        gridView.setOnItemClickListener(new InviteFragmentItemClickListener(this,appAdapter));
		        

		    return rootView;
	}



	@Override
	public void onStart() {
		super.onStart();
		// The tracker is fetched again on each call, after super.onStart(), and the screen name is set
		// before the next tracker call.
		tracker = com.google.analytics.tracking.android.EasyTracker.getInstance(getActivity());
		tracker.set("&cd", "Invite Fragment");
		tracker.send(com.google.analytics.tracking.android.MapBuilder.createAppView().build());
	}
}
