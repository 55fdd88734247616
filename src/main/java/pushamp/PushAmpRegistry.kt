/* The push-amplification handler, if the app registers one; app-open initialises it. */
package pushamp

import android.content.Context

object PushAmpRegistry {
    @JvmStatic var handler: Handler? = null

    fun interface Handler {
        fun initialise(context: Context)
    }
}
