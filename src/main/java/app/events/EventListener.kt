/*
 * Callback used by EventBus: receives an event name and an optional parameter map.
 */
package app.events

interface EventListener {
    
    fun onEvent(name: String, params: Map<String, Any>?)
}
