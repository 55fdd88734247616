/*
 * Sets a notification delegate package, positions a render node, and opts a view out of force
 * dark.
 */
package app.platform;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.view.View;

public final class ViewHelper {

    public static void delegateNotifications(NotificationManager mgr) {
        // Lets the named package post notifications on this app's behalf.
        mgr.setNotificationDelegate("com.google.android.gms");
    }

    public static void setNodePosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void disableForceDark(View view) {
        // Keeps the platform from darkening this view automatically when force dark applies.
        view.setForceDarkAllowed(false);
    }
}
