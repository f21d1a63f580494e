/*
 * Grid adapter for InviteActivity's share targets. Each item is a ResolveInfo shown in a
 * grid_single cell with the app's label and icon, loaded through the given PackageManager. getView
 * reuses a recycled cell when it gets one and otherwise inflates a new one, then binds both fields
 * every time, so a recycled cell always shows the current app.
 */
package com.melteren.android;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class ShareAppAdapter extends ArrayAdapter {

    final  InviteActivity inviteActivity;

    private PackageManager packageManager = null;


    /**
     * apps must hold ResolveInfo objects, because bindItemView casts each item and throws
     * ClassCastException for anything else.
     */
    ShareAppAdapter(final  InviteActivity inviteActivity, final PackageManager packageManager, final List apps) {
        super(inviteActivity, R.layout.grid_single, apps);
        this.inviteActivity = inviteActivity;
        this.packageManager = packageManager;
    }

    private View createItemView(final ViewGroup parent) {
        // attachToRoot false returns the new cell without adding it, so the GridView places the
        // cell itself while the layout params still come from the parent.
        return inviteActivity.getLayoutInflater().inflate(R.layout.grid_single, parent, false);
    }

    private void bindItemView(final int pos, final View v) {
        final TextView textView = (TextView) v.findViewById(R.id.grid_text);
        // loadLabel and loadIcon ask the package manager again on every bind; this adapter does
        // not cache them.
        textView.setText(((ResolveInfo) getItem(pos)).loadLabel(packageManager));
        final ImageView imageView = (ImageView) v.findViewById(R.id.grid_image);
        imageView.setImageDrawable(((ResolveInfo) getItem(pos)).loadIcon(packageManager));
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View newView = convertView;

        if (null == newView) {
            newView = createItemView(parent);
        }

        bindItemView(position, newView);

        return newView;
    }

}
