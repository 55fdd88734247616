// Stand-in for an obfuscated logger: the shared instance e, whose a(level, throwable, message) logs.
package N8

import android.util.Log

class h_2 {
    /** Level 1 logs as an error, other levels as info. */
    fun a(level: Int, t: Throwable?, message: () -> String) {
        Log.println(if (level == 1) Log.ERROR else Log.INFO, "N8", message() + if (t != null) "\n" + Log.getStackTraceString(t) else "")
    }

    companion object {
        @JvmField val e = h_2()
    }
}
