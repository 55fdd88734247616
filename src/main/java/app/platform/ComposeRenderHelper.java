/*
 * Creates render nodes named "Compose" and sets a node's camera distance, which controls the
 * perspective of 3D rotations.
 */
package app.platform;

import android.graphics.RenderNode;

public final class ComposeRenderHelper {

    public static RenderNode createComposeRenderNode() {
        return new RenderNode("Compose");
    }

    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }
}
