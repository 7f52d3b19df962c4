/*
 * Ad loads never finish on their own here: a test picks one with next, then complete or fail drops
 * it and posts its callback to the main looper.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Stand-in for the ad network: full-screen ad loads wait here until a test completes or fails them. */
public final class PendingAdLoads {
    public static final List<Load> loads = new ArrayList<>();

    public static final class Load {
        public final Class<?> adType;
        public final String adUnitId;
        final Runnable loaded;
        final Consumer<LoadAdError> failed;

        Load(Class<?> adType, String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
            this.adType = adType;
            this.adUnitId = adUnitId;
            this.loaded = loaded;
            this.failed = failed;
        }

        public void complete() {
            loads.remove(this);
            new Handler(Looper.getMainLooper()).post(loaded);
        }

        public void fail(String message) {
            loads.remove(this);
            new Handler(Looper.getMainLooper()).post(() -> failed.accept(new LoadAdError(message)));
        }
    }

    public static void add(Class<?> adType, String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        loads.add(new Load(adType, adUnitId, loaded, failed));
    }

    /** The oldest pending load of the given ad type, or null. */
    public static Load next(Class<?> adType) {
        for (Load load : loads)
            if (load.adType == adType) return load;
        return null;
    }
}
