/*
 * Sets the expedited flag on a job builder, and fills the dropped-frame count and sample MIME type
 * into media metrics builders.
 */
package app.platform;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MediaJobHelper {

    public static void setExpedited(JobInfo.Builder builder) {
        // The flag is always set to true; this helper cannot clear it.
        builder.setExpedited(true);
    }

    public static void setVideoFramesDropped(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String type) {
        builder.setSampleMimeType(type);
    }
}
