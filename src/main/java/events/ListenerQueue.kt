/* Listener queue types: an Event is delivered by invoking it with each listener. */
package events

interface ListenerQueue {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
