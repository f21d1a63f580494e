/*
 * Opens the tapped app in InviteActivity's share grid with a plain-text ACTION_SEND that carries
 * the invite message and the user's invite link. The ResolveInfo at the tapped position comes from
 * the ShareAppAdapter that drew the grid. Its package and activity name form an explicit
 * component, so no chooser is shown.
 */
package com.melteren.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import com.melteren.util.AppUtils;

class InviteShareClickListener implements AdapterView.OnItemClickListener {

     final InviteActivity inviteActivity;

    private final ShareAppAdapter shareAdapter;

    InviteShareClickListener(final InviteActivity inviteActivity, final ShareAppAdapter shareAdapter) {
        this.inviteActivity = inviteActivity;
        this.shareAdapter = shareAdapter;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        final ActivityInfo activityInfo = ((ResolveInfo) shareAdapter.getItem(position)).activityInfo;
        // ComponentName takes the package and the class name as separate parts, so the package
        // comes from applicationInfo and the class from activityInfo.name.
        final ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName,
                activityInfo.name);
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK puts the target app in its own task instead of on InviteActivity's back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "Download FreeTalkTime App and Earn freerecharge daily by clicking this link "
                + AppUtils.getInviteLink(inviteActivity));
        i.setComponent(componentName);
        inviteActivity.startActivity(i);

    }
}
