package app.calribex

import session.EventListener
import reporting.Reporter
import com.yandex.plus.pay.reporter.api.BelveRenEvent
import diagnostics2.EvgenWebViewDiagnostics
import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenDiagnostic

/**
 * Groups the Evgen analytics and diagnostic objects with a client-event listener that forwards to
 * the reporter.
 */
class PayUIEvgenHub(
    val evgenAnalytics: PayUIEvgenAnalytics,
    val evgenDiagnostic: PayUIEvgenDiagnostic,
    private val reporter: Reporter
) {
    /**
     * Built on first access and reused afterwards; each event becomes a CLIENT-typed BelveRenEvent
     * carrying the event name and value unchanged.
     */
    val eventListener: EventListener by lazy {
        EventListener { event, value -> reporter.report(BelveRenEvent(BelveRenEvent.Type.CLIENT, event, value)) }
    }

    /**
     * Private and lazy, so the wrapper is created only if something in this class reads it.
     */
    private val diagnosticsSink: EvgenWebViewDiagnostics by lazy {
        EvgenWebViewDiagnostics(evgenDiagnostic = evgenDiagnostic)
    }
}
