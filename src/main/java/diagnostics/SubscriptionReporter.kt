/*
 * Forwards subscription, receipt and payment status callbacks to PayEvgenDiagnostic events,
 * sanitizing the nullable arguments and passing the non-null ones unchanged.
 */
package diagnostics

import app.pay.components.SubscriptionsDiagnostic
import sanitizer.sanitize
import unnamed.PayEvgenDiagnostic

class SubscriptionReporter(private val evgenDiagnostic: PayEvgenDiagnostic) : SubscriptionsDiagnostic {
    /**
     * slug, widget and gear fill requestId, serviceId and orderId in that order; the closed and
     * submit-status reports use the same mapping.
     */
    override fun reportSubscriptionOpened(slug: String?, widget: String?, gear: String?) {
        evgenDiagnostic.reportNoOrderIdWithDefaults(
            requestId = slug.sanitize(),
            serviceId = widget.sanitize(),
            orderId = gear.sanitize()
        )
    }

    override fun reportSubscriptionClosed(slug: String?, widget: String?, gear: String?) {
        evgenDiagnostic.reportSubmitReceiptFailedWithDefaults(
            requestId = slug.sanitize(),
            serviceId = widget.sanitize(),
            orderId = gear.sanitize()
        )
    }

    override fun reportSubmitStatus(slug: String?, widget: String?, gear: String?, submitStatus: String) {
        evgenDiagnostic.reportSubmitReceiptUnexpectedWithDefaults(
            requestId = slug.sanitize(),
            serviceId = widget.sanitize(),
            orderId = gear.sanitize(),
            comment = submitStatus
        )
    }

    /**
     * The fields shift here: invoiceId goes to serviceId, subscriptionStatus goes to orderId and
     * quicksilver goes to invoiceId.
     */
    override fun reportPaymentStatus(slug: String?, invoiceId: String, subscriptionStatus: String, quicksilver: String?) {
        evgenDiagnostic.reportApiInvalidStatusWithDefaults(
            requestId = slug.sanitize(),
            serviceId = invoiceId,
            orderId = subscriptionStatus,
            invoiceId = quicksilver.sanitize()
        )
    }

    /**
     * The token becomes the requestId and the invoice id becomes the serviceId of an API timeout
     * event.
     */
    override fun reportInvoice(token: String?, invoiceId: String) {
        evgenDiagnostic.reportApiTimeoutWithDefaults(
            requestId = token.sanitize(),
            serviceId = invoiceId
        )
    }

}
