/*
 * Sends the invite text straight to the app tapped in the invite fragment's share grid. The tapped
 * position is looked up in the same FragmentAppAdapter that drew the grid. The ResolveInfo's
 * package and activity name form an explicit component, so Android opens that activity with a
 * plain-text ACTION_SEND instead of showing a chooser.
 */
package com.melteren.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import com.melteren.util.AppUtils;

class InviteFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final InviteFragment inviteFragment;

    private final FragmentAppAdapter appAdapter;

    InviteFragmentItemClickListener(final InviteFragment inviteFragment, final FragmentAppAdapter appAdapter) {
        this.inviteFragment = inviteFragment;
        this.appAdapter = appAdapter;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final ActivityInfo activityInfo = ((ResolveInfo) appAdapter.getItem(position)).activityInfo;
        final ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName,
                activityInfo.name);
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts the target in a task of its own, so it does not open on top of this
        // app's back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        i.setType("text/plain");
        // The invite link is read from the fragment's activity at click time, so the fragment must
        // still be attached.
        i.putExtra(Intent.EXTRA_TEXT, "Download FreeTalkTime App and Earn freerecharge daily by clicking this link "
                + AppUtils.getInviteLink(inviteFragment.getActivity()));
        i.setComponent(componentName);
        inviteFragment.startActivity(i);

    }
}
