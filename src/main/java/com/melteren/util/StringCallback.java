/*
 * Receives a task's response text on the main thread; null means no JSON object was obtained.
 */
package com.melteren.util;

public interface StringCallback {
	public void onStringResult(String result);
}
