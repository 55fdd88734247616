/* Event listener types: EventInfo describes one event given to a listener. */
package listeners

interface EventListener {
    interface EventInfo
}
