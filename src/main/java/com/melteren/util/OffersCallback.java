/*
 * Receives VolleyLoader's outcome: the reply wrapped in a Bundle on success, or Volley's error on
 * failure.
 */
package com.melteren.util;

import android.os.Bundle;

import com.android.volley.VolleyError;

public interface OffersCallback {
	public void onOffersLoaded(Bundle result);

	public void onOffersError(VolleyError error);
}
