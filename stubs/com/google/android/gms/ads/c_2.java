package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdListener: l = failed to load, o = closed, u, k, r0 = other events. */
public abstract class c_2 {
    public void l(k error) {
    }

    public void o() {
    }

    public void u() {
    }

    public void k() {
    }

    public void r0() {
    }
}
