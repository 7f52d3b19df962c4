package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.i;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FirebaseRemoteConfig: defaults come from an XML resource, a fetch copies the
 * values of {@link #server} (set by tests; there is no Firebase project) and activate makes
 * them current.
 */
public class k {
    private static k instance;
    public final Map<String, String> server = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static synchronized k e() {
        if (instance == null) instance = new k();
        return instance;
    }

    public i<Void> q(p settings) {
        return new i<>(true);
    }

    public i<Void> r(int xmlResId) {
        try (XmlResourceParser xml = ActivityThread.currentApplication().getResources().getXml(xmlResId)) {
            Map<String, String> read = new HashMap<>();
            String tag = null, key = null;
            for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG) tag = xml.getName();
                else if (event == XmlResourceParser.END_TAG) tag = null;
                else if (event == XmlResourceParser.TEXT && "key".equals(tag)) key = xml.getText();
                else if (event == XmlResourceParser.TEXT && "value".equals(tag)) read.put(key, xml.getText());
            }
            synchronized (this) {
                defaults.clear();
                defaults.putAll(read);
            }
            return new i<>(true);
        } catch (Exception e) {
            return new i<>(false);
        }
    }

    public synchronized i<Boolean> c(long minimumFetchIntervalSeconds) {
        fetched = new HashMap<>(server);
        return new i<>(true);
    }

    public synchronized i<Boolean> d() {
        active = fetched;
        return new i<>(true);
    }

    public synchronized String g(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
