package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads AdSize (anchored adaptive banner): a width and height in dp. */
public class g_2 {
    public final int widthDp, heightDp;

    g_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, widthDp >= 728 ? 90 : 50);
    }

    public int c(Context context) {
        return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
    }
}
