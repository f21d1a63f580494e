/*
 * Sets a ListView's layout height to the sum of every row's natural height from its adapter, plus
 * padding and dividers, so all rows fit without the list scrolling.
 */
package com.melteren.android;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    public static void setListViewHeightBasedOnChildren(final ListView listView) {
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        // Padding is counted once. Dividers come only between rows, so n rows get n-1 of them.
        // Example: 3 rows of 50px, 10px of padding and 2px dividers give 150 + 10 + 4 = 164.
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built without a convertView, so every call inflates every row once. The
            // list must already have layout params, since they are read and changed below.
            final View listItem = listAdapter.getView(i, null, listView);
            listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Unspecified in both directions, so each row reports its natural size.
            listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        final ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
        Log.i("height of listItem:", String.valueOf(totalHeight));
    }
}
