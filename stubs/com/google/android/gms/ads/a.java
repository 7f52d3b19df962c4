package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdError: its message. */
public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
