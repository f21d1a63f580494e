/*
 * Keeps MainActivity's action bar tab selection in step with its ViewPager, making each selected
 * page index the selected navigation item. Page 0 also tags the pager "HOME".
 */
package com.melteren.android;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final MainActivity mainActivity;

    MainPageChangeListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
  }

    @Override
    public void onPageSelected(final int position) {
        if (position == 0) {
            mainActivity.viewPager.setTag("HOME");
        }
        // Pager pages and action bar navigation items must share the same indexes for this mapping
        // to hold.
        mainActivity.actionBar.setSelectedNavigationItem(position);
    }
}
