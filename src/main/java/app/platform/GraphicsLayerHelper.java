/*
 * Creates render nodes named "graphicsLayer", sets a node's vertical scale, and shifts a node
 * horizontally.
 */
package app.platform;

import android.graphics.RenderNode;

public final class GraphicsLayerHelper {

    public static RenderNode createGraphicsLayer() {
        return new RenderNode("graphicsLayer");
    }

    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }

    public static void offsetLeft(RenderNode node, int offset) {
        // Moves the left and right edges by the same offset, so the width is unchanged.
        node.offsetLeftAndRight(offset);
    }
}
