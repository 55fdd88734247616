/*
 * Builds a translucent black color, creates a default-importance notification channel, sets a job
 * storage constraint and registers a receiver that only permitted senders can reach.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;

import billing.BillingReceiver;

public final class NotificationHelper {

    /** Returns black with the given alpha. */
    public static int toBlackWithAlpha(float alpha) {
        // The float overload takes components from 0 to 1, so an alpha of 0.5f gives
        // half-transparent black and 1f gives opaque black.
        return Color.argb(alpha, 0f, 0f, 0f);
    }

    /** Creates the FCM fallback notification channel. */
    public static NotificationChannel createFallbackChannel(String tag) {
        // tag becomes the channel's user-visible name, while the channel id is fixed, so every
        // call describes the same channel.
        return new NotificationChannel("fcm_fallback_notification_channel", tag, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }

    public static void registerBillingReceiver(Context ctx, BillingReceiver receiver,
                                               IntentFilter filter, int flags) {
        // Only senders holding the named permission can deliver broadcasts to this receiver, and
        // the null scheduler means onReceive runs on the main thread.
        ctx.registerReceiver(receiver, filter,
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                null, flags);
    }
}
