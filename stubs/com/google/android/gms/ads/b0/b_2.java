package com.google.android.gms.ads.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.PendingAdLoads;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.s;

/**
 * Stand-in for the Google Mobile Ads RewardedAd: a show reports shown, the reward, then dismissed;
 * a test may set closedEarly for a user who closes the video before the reward, or failsToShow for
 * a show that only reports failed to show.
 */
public class b_2 {
    private j callback;
    public boolean closedEarly;
    public boolean failsToShow;

    public static void a(Context context, String adUnitId, f_2 request, c_2 loadCallback) {
        PendingAdLoads.add(b_2.class, adUnitId, () -> loadCallback.b(new b_2()), loadCallback::a);
    }

    public void b(j callback) {
        this.callback = callback;
    }

    public void c(Activity activity, s rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failsToShow) {
                if (callback != null) callback.b(new com.google.android.gms.ads.a("Ad not shown."));
                return;
            }
            if (callback != null) callback.d();
            if (!closedEarly) rewardListener.a(new a());
            if (callback != null) callback.a();
        });
    }
}
