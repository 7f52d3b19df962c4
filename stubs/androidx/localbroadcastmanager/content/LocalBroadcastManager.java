package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx LocalBroadcastManager: broadcasts within the app, delivered on the main looper. */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context app;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private LocalBroadcastManager(Context app) {
        this.app = app;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Unlike androidx, which keeps its first instance for the whole process, this stub makes a
        // new instance, without the registered receivers, when the application context differs.
        if (instance == null || instance.app != app) instance = new LocalBroadcastManager(app);
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (int n = 0; n < receivers.size(); n++) {
            if (filters.get(n).match(intent.getAction(), intent.resolveTypeIfNeeded(app.getContentResolver()),
                    intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") < 0)
                continue;
            BroadcastReceiver receiver = receivers.get(n);
            new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(app, intent));
            matched = true;
        }
        return matched;
    }
}
