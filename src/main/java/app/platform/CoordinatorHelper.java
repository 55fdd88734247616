/*
 * Forwards a render-node rotation, mandatory system gesture insets and a coordinator layout's
 * styleable attribute data to the platform, with one call per method.
 */
package app.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import get.lokal.matrimony.R;

public final class CoordinatorHelper {

    public static void setRotationX(RenderNode node, float degrees) {
        // Rotates the node about the horizontal axis through its pivot, by the given number of
        // degrees.
        node.setRotationX(degrees);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    /**
     * Records the attribute values already read into the TypedArray for this layout, so view
     * inspection tools can show them; the attrs array and attributeSet are passed unchanged.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context ctx,
                                               int[] attrs, AttributeSet attributeSet,
                                               TypedArray a) {
        // coordinatorLayoutStyle is passed as the default style attribute, and the default style
        // resource is 0.
        layout.saveAttributeDataForStyleable(ctx, attrs, attributeSet, a, R.attr.coordinatorLayoutStyle, 0);
    }
}
