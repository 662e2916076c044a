/*
 * Reports offer events for a slug: missing values, silent parameters, target events, and offer
 * loads with their target and reason.
 */
package app.pay.components

// Written from its implementation (diagnostics.OffersReporter).
interface OffersDiagnostic {
    fun reportNoValue(slug: String?, type: String?)

    fun reportSilentParam(slug: String?, type: String?, invoiceId: String, signature: String?)

    fun reportTargetEvent(slug: String?, value: String?)

    fun reportTargetEventAlt(slug: String?, value: String?)

    fun reportLoadOffers(slug: String?, target: String, loadOffersReason: String)
}
