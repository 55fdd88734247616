/*
 * A future completed by hand: set gives it its value once; setFuture makes it complete with the
 * value of another future when that one completes. get waits for the value.
 */
package futures

import java.util.concurrent.CountDownLatch

class ResultFuture<T> {
    private val done = CountDownLatch(1)
    private val followers = ArrayList<ResultFuture<T>>()
    private var value: T? = null

    fun set(value: T): Boolean {
        val waiting: List<ResultFuture<T>>
        synchronized(this) {
            if (done.count == 0L) return false
            this.value = value
            done.countDown()
            waiting = ArrayList(followers)
            followers.clear()
        }
        waiting.forEach { it.set(value) }
        return true
    }

    fun setFuture(other: ResultFuture<T>) {
        synchronized(other) {
            if (other.done.count != 0L) {
                other.followers.add(this)
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        set(other.value as T)
    }

    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        done.await()
        return value as T
    }
}
