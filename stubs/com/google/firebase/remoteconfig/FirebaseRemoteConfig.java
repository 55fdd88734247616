// Stand-in for Firebase Remote Config: an in-memory store of string values by key.
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The value of key, or "" when none is set. */
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Replaces every value with these. */
    public void setDefaults(Map<String, String> defaults) {
        values.clear();
        values.putAll(defaults);
    }

    /** Adds or replaces these values. */
    public void put(Map<String, String> more) {
        values.putAll(more);
    }
}
