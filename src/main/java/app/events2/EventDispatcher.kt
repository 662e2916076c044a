/*
 * The default dispatch forwards each event to the implementer's event bus.
 */
package app.events2

interface EventDispatcher {

    val eventBus: EventBus

    fun dispatch(event: AppEvent) {
        eventBus.emit(event)
        return Unit
    }
}
