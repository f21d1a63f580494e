/*
 * Receives a finished request's Bundle on the main thread; it may be null.
 */
package com.melteren.util;

import android.os.Bundle;

public interface BundleCallback {
	public void onBundleResult(Bundle result);
}
