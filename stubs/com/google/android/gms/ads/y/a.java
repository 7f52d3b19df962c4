package com.google.android.gms.ads.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.PendingAdLoads;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j;

/**
 * Stand-in for the Google Mobile Ads InterstitialAd: a show reports shown, then dismissed; a test may
 * set failsToShow for a show that only reports failed to show.
 */
public class a {
    private j callback;
    public boolean failsToShow;

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        PendingAdLoads.add(a.class, adUnitId, () -> loadCallback.b(new a()), loadCallback::a);
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (failsToShow) {
                callback.b(new com.google.android.gms.ads.a("Ad not shown."));
                return;
            }
            callback.d();
            callback.a();
        });
    }
}
