package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads LoadAdError. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
