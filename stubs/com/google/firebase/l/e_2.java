package com.google.firebase.l;

/** Stand-in for firebase-encoders ValueEncoder: writes an object as one value. */
public interface e_2<T> extends d_2<T, f_2> {
}
