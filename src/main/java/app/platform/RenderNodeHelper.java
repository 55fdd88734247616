/*
 * Creates a blend-mode color filter and the shadow render node, marks a node as overlapping, and
 * sets stable insets on an insets builder.
 */
package app.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeHelper {

    public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
        // The color is combined with drawn content using mode; for example, BlendMode.SRC_IN tints
        // the drawn pixels with the color while keeping their alpha.
        return new BlendModeColorFilter(color, mode);
    }

    /** Creates the render node used for offscreen layer shadows. */
    public static RenderNode createShadowLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static void setOverlapping(RenderNode node) {
        // With overlapping rendering on, alpha is applied by drawing the content offscreen first,
        // so overlapping parts do not show through each other.
        node.setHasOverlappingRendering(true);
    }

    /** Static helper for WindowInsets.Builder.setStableInsets. */
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
