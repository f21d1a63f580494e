package com.google.android.gms.common;

/** Stand-in for a Play services exception type: Play services needs an update or repair by the user. */
public class GooglePlayServicesRepairableException extends Exception {
}
