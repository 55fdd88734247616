/* An activity told about screenshots by a ScreenshotWatcher it listens to. */
package screenshot

import android.app.Activity

abstract class ScreenshotActivity : Activity() {
    abstract fun onScreenshotCaptured(path: String)

    abstract fun onPermissionMissing()
}
