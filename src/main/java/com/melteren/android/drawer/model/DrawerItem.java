/*
 * Fields are set only by the constructor and read through getters, so an item never changes after
 * it is created.
 */
package com.melteren.android.drawer.model;

/**
 * One row of the navigation drawer: a title and an icon resource id.
 */
public class DrawerItem {
	private String title;
	private int icon;

	public DrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
