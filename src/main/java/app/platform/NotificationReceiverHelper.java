package app.platform;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.IntentFilter;

import receivers.EventReceiver;

public final class NotificationReceiverHelper {

    /**
     * The channel's settings take effect only if this is set before the channel is created.
     */
    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * The flags are fixed at RECEIVER_EXPORTED, unlike other helpers that take flags from the caller.
     */
    public static void registerReceiver(Context ctx, EventReceiver receiver, IntentFilter filter) {
        ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
