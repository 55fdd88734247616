/* Permission groups the app asks for together. */
package helper

import android.Manifest
import android.os.Build

object PermissionSets {
    /** Reading screenshots: the image-media permission from Android 13, external storage before. */
    @JvmField val screenshotPermissions: Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}
