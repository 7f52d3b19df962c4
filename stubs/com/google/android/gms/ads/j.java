package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads FullScreenContentCallback: a = dismissed, b = failed to show, d = shown. */
public abstract class j {
    public void a() {
    }

    public void b(a error) {
    }

    public void d() {
    }
}
