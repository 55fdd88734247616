// Stand-in for MoEngage PushManager: the optional push handlers; each logs what it is asked.
package com.moengage.core.internal.push;

import android.content.Context;
import android.util.Log;

public final class PushManager {
    /** Base push handler. */
    public static AppOpenHandler b;
    /** FCM handler. */
    public static TokenHandler c;
    /** Push Kit handler. */
    public static AppOpenHandler d;

    private PushManager() {
    }

    public static class AppOpenHandler {
        public void onAppOpen(Context context) {
            Log.i("PushManager", "onAppOpen " + context.getPackageName());
        }
    }

    public static class TokenHandler {
        public void registerForPushToken(Context context) {
            Log.i("PushManager", "registerForPushToken " + context.getPackageName());
        }

        public void initialiseModule(Context context) {
            Log.i("PushManager", "initialiseModule " + context.getPackageName());
        }
    }
}
