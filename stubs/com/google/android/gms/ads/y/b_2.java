package com.google.android.gms.ads.y;

import com.google.android.gms.ads.k;

/** Stand-in for the Google Mobile Ads InterstitialAdLoadCallback: a = failed, b = loaded. */
public abstract class b_2 {
    public void a(k error) {
    }

    public void b(a ad) {
    }
}
