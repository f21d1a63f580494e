package com.melteren.android;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an entire insertion if any inserted character is not a letter. Returning null keeps the
 * insertion unchanged, and returning "" drops it, so pasting "ab1" inserts nothing.
 */
class LetterOnlyInputFilter implements InputFilter {

    final CouponFragment fragment;

    LetterOnlyInputFilter(CouponFragment fragment) {
	this.fragment = fragment;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
	    Spanned dest, int dstart, int dend) {
	for (int i = start; i < end; i++) {
	    if (!Character.isLetter(source.charAt(i))) {
		return "";
	    }
	}
	return null;
    }
}
