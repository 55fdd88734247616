/* True for a permission the watcher's context holds; false once the context is gone. */
package screenshot

import android.content.pm.PackageManager
import java.util.function.Predicate

class PermissionGrantedPredicate(private val watcher: ScreenshotWatcher) : Predicate<String> {
    override fun test(permission: String) =
        watcher.contextRef.get()?.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
