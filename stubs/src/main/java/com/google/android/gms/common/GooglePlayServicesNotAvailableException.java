package com.google.android.gms.common;

/** Stand-in for a Play services exception type: Play services is missing or disabled. */
public class GooglePlayServicesNotAvailableException extends Exception {
}
