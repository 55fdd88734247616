/* App-wide event bus: post hands the event to every subscriber, in the order they subscribed. */
package bus

import java.util.concurrent.CopyOnWriteArrayList

class MessageBus {
    val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun post(event: Any) = subscribers.forEach { it(event) }

    companion object {
        private val DEFAULT = MessageBus()

        @JvmStatic fun getDefault() = DEFAULT
    }
}
