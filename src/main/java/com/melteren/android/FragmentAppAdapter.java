/*
 * Fills a grid with one cell per ResolveInfo, showing each app's label and icon as loaded through
 * the given PackageManager. getView reuses a recycled cell when the grid passes one and otherwise
 * inflates grid_single. In both cases it binds the label and icon again, so a reused cell never
 * keeps the previous app's data.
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

/**
 * Same binding as ShareAppAdapter, but the context and inflater are taken from inviteFragment.getActivity()
 * at each call.
 */
class FragmentAppAdapter extends ArrayAdapter {

    final InviteFragment inviteFragment;

    private PackageManager packageManager = null;

    /**
     * apps must hold ResolveInfo items, because bindItemView casts each one. getActivity() is read
     * here and again on each inflation, so the fragment has to be attached at both times.
     */
    FragmentAppAdapter(final InviteFragment inviteFragment,final PackageManager pm, final List apps) {
        super(inviteFragment.getActivity(), R.layout.grid_single, apps);
        this.inviteFragment = inviteFragment;
        this.packageManager = pm;
    }

    private View createItemView(final ViewGroup parent) {
        return inviteFragment.getActivity().getLayoutInflater().inflate(R.layout.grid_single, parent, false);
    }

    private void bindItemView(final int pos, final View v) {
        final TextView textView = (TextView) v.findViewById(R.id.grid_text);
        textView.setText(((ResolveInfo) getItem(pos)).loadLabel(packageManager));
        final ImageView imageView = (ImageView) v.findViewById(R.id.grid_image);
        imageView.setImageDrawable(((ResolveInfo) getItem(pos)).loadIcon(packageManager));
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View newView = convertView;

        // null means the grid has no recycled cell to offer. The new cell is inflated with
        // attachToRoot false, so it takes the grid's layout params without being added to the
        // grid.
        if (null == newView) {
            newView = createItemView(parent);
        }

        bindItemView(position, newView);

        return newView;
    }

}
