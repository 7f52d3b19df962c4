package com.google.android.gms.ads.z;

/** Stand-in for the Google Mobile Ads InitializationStatus. */
public class a {
}
