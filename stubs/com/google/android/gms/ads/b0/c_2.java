package com.google.android.gms.ads.b0;

import com.google.android.gms.ads.k;

/** Stand-in for the Google Mobile Ads RewardedAdLoadCallback: a = failed, b = loaded. */
public abstract class c_2 {
    public void a(k error) {
    }

    public void b(b_2 ad) {
    }
}
