// Stand-in for Firestore ActivityScope: a(activity, callback) runs the callback.
package com.google.firebase.firestore.core;

import androidx.fragment.app.p_2;

public final class ActivityScope {
    private ActivityScope() {
    }

    public static void a(p_2 activity, Runnable callback) {
        callback.run();
    }
}
