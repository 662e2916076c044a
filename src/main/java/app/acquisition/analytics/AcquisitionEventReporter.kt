/*
 * Forwards tracked events to the pay component's logger, writing one debug line and then notifying
 * every registered listener.
 */
package app.acquisition.analytics

import analytics.diagnostic.EventTracker
import paysdk.PayInternalComponent

class AcquisitionEventReporter(
    private val plusAcqPayInternal: PayInternalComponent
) : EventTracker {

    override fun track(
        event: String,
        parameters: Map<String, Any>
    ) {
        plusAcqPayInternal.logger.logDebug("event: $event, parameters: ${
            parameters.entries.joinToString()
        })")
        // Each listener receives the event first through reportEvent, then through
        // reportDiagnosticEvent.
        plusAcqPayInternal.logger.eventListeners.forEach { listener ->
            listener.reportEvent(event, parameters)
            listener.reportDiagnosticEvent(event, parameters)
        }
    }
}
