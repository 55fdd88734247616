/*
 * Job-builder battery constraint setters, a receiver registration that passes its flags through,
 * and an empty method.
 */
package app.platform;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.IntentFilter;

import billing.BillingReceiver;

public final class JobReceiverHelper {

    public static void doNothing() {
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder) {
        // Unlike setBatteryNotLow below, the constraint is always turned on.
        builder.setRequiresBatteryNotLow(true);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresBatteryNotLow(value);
    }

    public static void registerReceiver(Context ctx, BillingReceiver receiver,
                                        IntentFilter filter, int flags) {
        // flags is passed straight through, so the caller chooses between exported and
        // not-exported registration.
        ctx.registerReceiver(receiver, filter, flags);
    }
}
