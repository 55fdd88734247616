/* The app's version code from its package info, read on each access; -1 when it cannot be read. */
package buildinfo

import app.ApplicationHolder

object AppVersion {
    val currentCode: Lazy<Number>
        get() = lazy {
            try {
                val app = ApplicationHolder.application!!
                app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
            } catch (e: Exception) {
                -1
            }
        }
}
