/* The plugin module's handler, if the app registers one; app-open initialises it. */
package plugins

import android.content.Context

object PluginRegistry {
    @JvmStatic var handler: Handler? = null

    fun interface Handler {
        fun initialiseModule(context: Context)
    }
}
