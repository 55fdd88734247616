/*
 * Marks a render node's content as non-overlapping with a single platform call.
 */
package app.platform;

import android.graphics.RenderNode;

public final class OverlapRenderHelper {

    public static void clearOverlapping(RenderNode node) {
        node.setHasOverlappingRendering(false);
    }
}
