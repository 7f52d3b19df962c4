package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Play services Task: already finished; listeners run on the main looper. */
public class i<T> {
    private final boolean successful;

    public i(boolean successful) {
        this.successful = successful;
    }

    public boolean o() {
        return successful;
    }

    public i<T> b(Activity activity, e_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
