/*
 * Sets a render effect on a node, and fills the audio underrun count, track state and sample rate
 * into media metrics builders.
 */
package app.platform;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MediaMetricsHelper {

    public static void setRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    public static void setAudioUnderrun(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder builder) {
        // Always marks the track as on; the off state is never set here.
        builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int rate) {
        // rate is in hertz, for example 44100 or 48000.
        builder.setAudioSampleRate(rate);
    }
}
