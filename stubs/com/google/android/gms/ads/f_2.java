package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads AdRequest and its Builder. */
public class f_2 {
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
