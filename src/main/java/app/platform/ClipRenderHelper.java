/*
 * Two render-node setters: one marks the node's content as overlapping, the other lets it draw
 * outside its bounds.
 */
package app.platform;

import android.graphics.RenderNode;

public final class ClipRenderHelper {

    public static void setOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static void clearClipToBounds(RenderNode node) {
        node.setClipToBounds(false);
    }
}
