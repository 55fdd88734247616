/* Tells every listener registered in AppLifecycleRegistry that the app was opened. */
package hooks

import android.content.Context
import lifecycle.AppLifecycleRegistry

object AppOpenHooks {
    @JvmStatic fun dispatch(context: Context) = AppLifecycleRegistry.listeners.forEach { it(context) }
}
