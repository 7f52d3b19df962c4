package com.google.android.gms.ads.b0;

/** Stand-in for the Google Mobile Ads RewardItem. */
public class a {
}
