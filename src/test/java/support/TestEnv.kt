/* Shared test setup: starts the API server stand-in, points the app's base-URL preference at it, awaits LiveData. */
package support

import android.content.Context
import android.os.Looper
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import server.ApiServer

object TestEnv {
    fun startServer(ctx: Context): ApiServer {
        val server = ApiServer()
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("api_base_url", server.start()).commit()
        return server
    }

    /** Observes [ld] and runs the main looper until a value arrives (at most about 10 s). */
    fun <T> await(ld: LiveData<T>): T {
        val got = ArrayList<T>()
        ld.observeForever { got.add(it) }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (got.isNotEmpty()) return got[0]
            Thread.sleep(10)
        }
        error("no value from LiveData")
    }
}
