package com.google.android.gms.common;

/** Stand-in for a Play services exception type, under the name its callers use. */
public class f extends Exception {
}
