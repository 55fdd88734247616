/*
 * Creates the render node used by the overscroll edge effect, copies existing window insets into a
 * builder, publishes a trace counter and sets a node's horizontal pivot.
 */
package app.platform;

import android.graphics.RenderNode;
import android.os.Trace;
import android.view.WindowInsets;

public final class EdgeEffectHelper {

    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static WindowInsets.Builder newWindowInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void setTraceCounter(long value, String tag) {
        // Trace.setCounter takes the name first, so the helper's (value, tag) parameters are
        // passed in swapped order.
        Trace.setCounter(tag, value);
    }

    public static void setPivotX(RenderNode node, float value) {
        node.setPivotX(value);
    }
}
