/* The extension module's handler, if the app registers one; app-open initialises it. */
package extensions

import android.content.Context

object ExtensionRegistry {
    @JvmStatic var handler: Handler? = null

    fun interface Handler {
        fun initialiseModule(context: Context)
    }
}
