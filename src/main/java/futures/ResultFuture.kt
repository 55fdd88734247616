/*
 * A future completed by hand: set gives it its value once; setFuture makes it complete with another
 * future's value when that one completes. get waits for the value.
 */
package futures

import java.util.concurrent.CompletableFuture

class ResultFuture<T> {
    private val result = CompletableFuture<T>()

    fun set(value: T) = result.complete(value)

    fun setFuture(other: ResultFuture<T>) {
        other.result.thenAccept { set(it) }
    }

    fun get(): T = result.get()
}
