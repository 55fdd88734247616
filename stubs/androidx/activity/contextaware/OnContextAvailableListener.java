// Stand-in for AndroidX Activity: the listener told when an activity's context exists.
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
