/*
 * Reads defaults from an XML resource. fetch copies the server map and activate makes it current.
 * getString falls back to defaults, then to an empty string.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for FirebaseRemoteConfig: defaults come from an XML resource, a fetch copies the
 * values of {@link #server} (set by tests; there is no Firebase project) and activate makes
 * them current.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final Map<String, String> server = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(true);
    }

    public Task<Void> setDefaultsAsync(int xmlResId) {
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
            return new Task<>(true);
        } catch (Exception e) {
            return new Task<>(false);
        }
    }

    /**
     * The interval is ignored in this stub; the library serves cached values while it has not
     * passed.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalSeconds) {
        fetched = new HashMap<>(server);
        return new Task<>(true);
    }

    public synchronized Task<Boolean> activate() {
        active = fetched;
        return new Task<>(true);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? "" : value;
    }
}
