package com.google.android.gms.ads.c0;

import android.content.Context;

import com.google.android.gms.ads.PendingAdLoads;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j;

/** Stand-in for the Google Mobile Ads RewardedInterstitialAd; the game loads it but never shows it, so it has no show. */
public class a {
    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        PendingAdLoads.add(a.class, adUnitId, () -> loadCallback.b(new a()), loadCallback::a);
    }

    public void b(j callback) {
    }
}
