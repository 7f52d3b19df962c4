/*
 * Copies a push's String extras into data, skipping sender, type, collapse and google./gcm. keys.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Firebase Cloud Messaging RemoteMessage: the data map of a push. */
public class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("message_type") && !key.equals("collapse_key"))
                data.put(key, (String) value);
        }
    }

    public Map<String, String> getData() {
        return data;
    }
}
