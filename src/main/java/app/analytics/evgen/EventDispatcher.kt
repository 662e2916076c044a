/*
 * Relays each reported event and its parameters unchanged to every external listener registered on
 * the pay component, fetching the listener list afresh on each call.
 */
package app.analytics.evgen

import offer.analytics.EventReporter
import pay.PayInternalComponent

/**
 * Forwards analytics events to all registered external listeners.
 */
class EventDispatcher(
    private val plusAcqPayInternal: PayInternalComponent,
) : EventReporter {

    override fun report(event: String, parameters: Map<Any?, Any?>) {
        val listeners = plusAcqPayInternal.externalEventsListeners().listeners
        for (listener in listeners) {
            listener.reportEvent(event, parameters)
        }
    }
}
