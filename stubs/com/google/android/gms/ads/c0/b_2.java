package com.google.android.gms.ads.c0;

import com.google.android.gms.ads.k;

/** Stand-in for the Google Mobile Ads RewardedInterstitialAdLoadCallback: a = failed, b = loaded. */
public abstract class b_2 {
    public void a(k error) {
    }

    public void b(a ad) {
    }
}
