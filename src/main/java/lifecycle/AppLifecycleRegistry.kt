/* The app-open listeners the app registers, and the lock the app-open sequence runs under. */
package lifecycle

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

object AppLifecycleRegistry {
    @JvmField val listeners = CopyOnWriteArrayList<(Context) -> Unit>()
    @JvmField val lock = Any()
}
