/*
 * Reports offer and invoice anomalies to PayEvgenDiagnostic, mapping each callback's arguments
 * onto the event's fields and filling some fields with fixed marker strings.
 */
package diagnostics

import app.pay.components.OffersDiagnostic
import sanitizer.sanitize
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import unnamed.PayEvgenDiagnostic

class OffersReporter(
    private val evgenDiagnostic: PayEvgenDiagnostic,
    private val json: Json,
) : OffersDiagnostic {

    override fun reportNoValue(slug: String?, type: String?) {
        evgenDiagnostic.reportOfferNullSilentWithDefaults(
            requestId = slug.sanitize(),
            serviceId = type.sanitize(),
            orderId = ValueName,
        )
    }

    /**
     * The invoiceId argument lands in orderId and signature lands in invoiceId; operation always
     * carries the fixed marker and envelopeUpdated is always false.
     */
    override fun reportSilentParam(slug: String?, type: String?, invoiceId: String, signature: String?) {
        evgenDiagnostic.reportInvoiceUnexpectedStatus(
            requestId = slug.sanitize(),
            operation = ValueExpected,
            serviceId = type.sanitize(),
            orderId = invoiceId,
            invoiceId = signature.sanitize(),
            envelopeUpdated = false
        )
    }

    /**
     * The value is wrapped in a one-key map and JSON-encoded, so "abc" becomes {"target":"abc"};
     * with the default Json a null value is written as {"target":null}.
     */
    override fun reportTargetEvent(slug: String?, value: String?) {
        val someMap = mapOf("target" to value)
        evgenDiagnostic.reportOfferInvalidWidgetUrl(
            requestId = slug.sanitize(),
            widgetId = json.encodeToString(someMap)
        )
    }

    override fun reportTargetEventAlt(slug: String?, value: String?) {
        val someMap = mapOf("target" to value)
        evgenDiagnostic.reportOfferEmptyPaymentMethods(
            requestId = slug.sanitize(),
            deepLink = json.encodeToString(someMap)
        )
    }

    /**
     * target and loadOffersReason are non-null and are passed through without sanitize.
     */
    override fun reportLoadOffers(slug: String?, target: String, loadOffersReason: String) {
        evgenDiagnostic.reportOffersEmptyListWithDefaults(
            requestId = slug.sanitize(),
            widgetId = target,
            serviceId = loadOffersReason
        )
    }

    private companion object {
        private const val ValueName = "no_value"
        private const val ValueExpected = "silent_param_always_false"
    }
}
