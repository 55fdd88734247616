/* The app's version code from its package info (versionCode below API 28), read on each access; -1 when it cannot be read. */
package buildinfo

import android.os.Build
import app.ApplicationHolder

object AppVersion {
    val currentCode: Lazy<Number>
        get() = lazy {
            try {
                val app = ApplicationHolder.application!!
                val info = app.packageManager.getPackageInfo(app.packageName, 0)
                if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode
            } catch (e: Exception) {
                -1
            }
        }
}
