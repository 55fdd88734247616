// Stand-in for an obfuscated CleverTap logger: a(message) logs.
package com.clevertap.android.sdk;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void a(String message) {
        Log.d("CleverTap", message);
    }
}
