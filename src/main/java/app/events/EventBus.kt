/*
 * Holds one shared list of listeners, skipping duplicates by equals, and passes each dispatched
 * event to all of them in registration order.
 */
package app.events

object EventBus {

    private val listeners: ArrayList<EventListener> = ArrayList()

    fun addListener(listener: EventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun dispatch(name: String, params: Map<String, Any>?) =
        listeners.forEach { it.onEvent(name, params) }
}
