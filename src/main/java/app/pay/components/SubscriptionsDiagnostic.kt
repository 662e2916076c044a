/*
 * Reports a subscription screen's opening, closing and submit status, then the payment status and
 * invoice tied to an invoice id.
 */
package app.pay.components

// Written from its implementation (diagnostics.SubscriptionReporter).
interface SubscriptionsDiagnostic {
    fun reportSubscriptionOpened(slug: String?, widget: String?, gear: String?)

    fun reportSubscriptionClosed(slug: String?, widget: String?, gear: String?)

    fun reportSubmitStatus(slug: String?, widget: String?, gear: String?, submitStatus: String)

    /**
     * invoiceId is required here, unlike slug and quicksilver.
     */
    fun reportPaymentStatus(slug: String?, invoiceId: String, subscriptionStatus: String, quicksilver: String?)

    fun reportInvoice(token: String?, invoiceId: String)
}
