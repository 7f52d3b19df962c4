package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google MobileAds: initialisation completes at once, reported on the main looper. */
public class n {
    public static void a(Context context, com.google.android.gms.ads.z.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new com.google.android.gms.ads.z.a()));
    }
}
