package com.google.android.gms.ads.z;

/** Stand-in for the Google Mobile Ads OnInitializationCompleteListener. */
public interface c_2 {
    void a(a status);
}
