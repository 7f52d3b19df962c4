package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads AdSize (anchored adaptive banner): always 50 dp high. */
public class g_2 {
    public static g_2 a(Context context, int widthDp) {
        return new g_2();
    }

    public int c(Context context) {
        return Math.round(50 * context.getResources().getDisplayMetrics().density);
    }
}
