/*
 * Gives Volley's ImageLoader an in-memory LRU cache of bitmaps keyed by URL, with every size
 * measured in kilobytes.
 */
package com.melteren.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapMemoryCache extends LruCache<String, Bitmap> implements
		ImageLoader.ImageCache {

	public BitmapMemoryCache() {
		this(defaultCacheSizeKb());
	}

	public BitmapMemoryCache(int maxSize) {
		super(maxSize);
	}

	/**
	 * Returns one eighth of the maximum heap in KB; a 64 MB heap gives 65536 / 8 = 8192 KB.
	 */
	public static int defaultCacheSizeKb() {
		final long maxHeapSize = Runtime.getRuntime().maxMemory();
		return ((int) (maxHeapSize / 1024)) / 8;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// This must use the same KB unit as maxSize. A 100 by 100 ARGB_8888 bitmap has 400 row
		// bytes, so it counts as 40000 / 1024 = 39; bitmaps under 1 KB count as zero.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
}
