package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads LoadAdError. */
public class k extends a {
    public k(String message) {
        super(message);
    }
}
