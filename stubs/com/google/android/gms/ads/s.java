package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads OnUserEarnedRewardListener. */
public interface s {
    void a(com.google.android.gms.ads.b0.a reward);
}
