package com.google.android.gms.tasks;

/** Stand-in for the Google Play services OnCompleteListener. */
public interface e_2<T> {
    void a(i<T> task);
}
