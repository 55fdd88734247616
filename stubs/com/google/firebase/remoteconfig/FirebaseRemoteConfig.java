// Stand-in for Firebase Remote Config: an in-memory store of string values by key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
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

    /** Fetches the console's values (console.properties beside this class) and makes them active; fails if unreadable. */
    public Task<Boolean> fetchAndActivate() {
        Properties console = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("console.properties")) {
            console.load(in);
        } catch (IOException e) {
            return new Task<>(false);
        }
        for (String key : console.stringPropertyNames()) values.put(key, console.getProperty(key));
        return new Task<>(true);
    }
}
