package pay.ui.checkout

import events.EventListener
import analytics2.AnalyticsTracker
import com.yandex.plus.pay.reporter.api.BelveRenEvent
import diagnostics2.EvgenWebViewDiagnostics
import reporting.Reporter
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * Holds the analytics objects for the selrelia screens. evgenAnalytics and evgenDiagnostic are
 * public so other modules can reuse the same instances.
 */
internal class SelreliaAnalyticsModule(
    val evgenAnalytics: PayUIEvgenAnalytics,
    val evgenDiagnostic: PayUIEvgenDiagnostic,
    private val reporter: Reporter
) {

    /**
     * Both sinks are lazy: they are built on first use and then shared by every view model that
     * reads them.
     */
    val eventSender: EventListener by lazy { createEventSender() }

    val diagnosticSink: AnalyticsTracker by lazy { createDiagnosticLogger() }

    private fun createDiagnosticLogger(): EvgenWebViewDiagnostics =
        EvgenWebViewDiagnostics(evgenDiagnostic)

    private fun createEventSender(): EventListener = EventListener { event, value ->
        sendClientEvent(event, value)
    }

    private fun sendClientEvent(event: String, value: String) {
        // Every event goes out as a CLIENT-type BelveRenEvent, with the raw event name and value
        // passed through unchanged.
        reporter.reporter(
            BelveRenEvent(
                BelveRenEvent.Type.CLIENT,
                event,
                value
            )
        )
    }
}
