/* The app's executors: one for disk work, a small pool for network work and one that posts to the main thread. */
package network

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors(private val diskIO: Executor, private val networkIO: Executor, private val mainThread: Executor) {
    constructor() : this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), MAIN)

    fun diskIO() = diskIO
    fun networkIO() = networkIO
    fun mainThread() = mainThread

    companion object {
        @JvmField
        val MAIN = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}
