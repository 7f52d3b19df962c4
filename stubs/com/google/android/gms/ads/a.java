package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdError: an error code and a message. */
public class a {
    private final int code;
    private final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String c() {
        return message;
    }
}
