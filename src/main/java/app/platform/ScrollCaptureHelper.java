/*
 * Builds a scroll capture target, sets playback and track-change metric fields, and clears a
 * view's render effect.
 */
package app.platform;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public final class ScrollCaptureHelper {

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect bounds, Point src,
                                                                ScrollCaptureCallback callback) {
        // bounds is the capture area in the view's own coordinates, and src is passed as the
        // target's position in the window.
        return new ScrollCaptureTarget(view, bounds, src, callback);
    }

    public static void setAudioUnderrun(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void setContainerMimeType(TrackChangeEvent.Builder builder, String type) {
        builder.setContainerMimeType(type);
    }

    public static void clearRenderEffect(View view) {
        // Passing null removes any render effect the view had.
        view.setRenderEffect(null);
    }

    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String region) {
        // region is passed unchanged to the track-change event builder.
        builder.setLanguageRegion(region);
    }
}
