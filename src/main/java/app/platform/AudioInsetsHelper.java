/*
 * Static one-line wrappers around platform builder and render-node setters, plus an empty method;
 * each wrapper forwards its arguments unchanged.
 */
package app.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public final class AudioInsetsHelper {

    public static void noop() {
    }

    public static void disableCompositingLayer(RenderNode node) {
        // Turns off the forced compositing layer; the paint argument is null because no layer
        // paint applies.
        node.setUseCompositingLayer(false, null);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        // policy is one of the AudioAttributes capture policy constants and decides whether other
        // apps may capture this audio.
        builder.setAllowedCapturePolicy(policy);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
