package com.google.firebase.l;

/** Stand-in for firebase-encoders ObjectEncoder: writes an object's fields. */
public interface c_2<T> extends d_2<T, i> {
}
