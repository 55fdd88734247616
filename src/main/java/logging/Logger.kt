/*
 * Tagged log output through android.util.Log. Level 1 is an error; DEFAULT serves the static calls.
 */
package logging

import android.util.Log

class Logger(val tag: String) {
    fun print(message: () -> String) {
        Log.i(tag, message())
    }

    /**
     * Level 1 logs at ERROR and any other level at INFO; a non-null throwable adds a newline and
     * its stack trace after the message.
     */
    fun print(level: Int, t: Throwable?, message: () -> String) {
        Log.println(if (level == 1) Log.ERROR else Log.INFO, tag, message() + (t?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    /**
     * Formats eagerly with String.format, so the text is built even if INFO is filtered.
     */
    fun log(format: String, vararg args: Any?) {
        Log.i(tag, String.format(format, *args))
    }

    /**
     * The static calls forward to DEFAULT, so callers such as ConfigBinding need no instance.
     */
    companion object {
        @JvmField val DEFAULT = Logger("Matrimony")

        fun print(message: () -> String) = DEFAULT.print(message)

        fun print(level: Int, t: Throwable?, message: () -> String) = DEFAULT.print(level, t, message)
    }
}
