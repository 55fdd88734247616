/*
 * Opens image content through a content resolver, and adjusts a render node's vertical pivot,
 * vertical offset and bounds.
 */
package app.platform;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class ContentResolverHelper {

    /** Opens an image asset file descriptor. */
    public static AssetFileDescriptor openImageAsset(ContentResolver resolver, Uri uri,
                                                     Bundle bundle) throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void setPivotY(RenderNode node, float pivotY) {
        node.setPivotY(pivotY);
    }

    public static void offsetTopAndBottom(RenderNode node, int offset) {
        // Shifts top and bottom by the same amount, so the node's height is unchanged.
        node.offsetTopAndBottom(offset);
    }

    public static void setNodeBounds(RenderNode node, int width, int height) {
        // The node is anchored at the origin, so width 100 and height 50 give bounds (0, 0, 100,
        // 50).
        node.setPosition(0, 0, width, height);
    }
}
