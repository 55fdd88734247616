/* The addon module's handler, if the app registers one; app-open initialises it. */
package addons

import android.content.Context

object AddonRegistry {
    @JvmStatic var handler: Handler? = null

    fun interface Handler {
        fun initialiseModule(context: Context)
    }
}
