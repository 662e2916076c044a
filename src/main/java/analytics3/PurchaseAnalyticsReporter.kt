/*
 * Reports a payment-process analytics event each time the state-change callback fires. It reads
 * the current purchase and its selected offer from the context and builds a checkout offer from
 * that offer plus the analytics parameters. It then sends formatted session, tariff, checkout and
 * page IDs, the option offer IDs, the source type and the caller's silent flag. autoProlong is
 * always sent as true.
 */
package analytics3

import app.melmenex.SelreliaContext
import checkout.offer.AnalyticsFormatter
import unnamed.PayUIEvgenAnalytics

class PurchaseAnalyticsReporter(
    private val evgenAnalytics: PayUIEvgenAnalytics,
) : StateChangeListener {

    override fun onStateChanged(scenarioContext: SelreliaContext, silent: Boolean) {
        val purchase = scenarioContext.currentPurchase
        val offer = purchase.selectedOffer
        val checkoutOffer = AnalyticsFormatter.checkoutOffer(offer, scenarioContext.analyticsParams)
        evgenAnalytics.onPaymentProcessSilentRequested(
            sessionId = AnalyticsFormatter.formatSessionId(scenarioContext.purchaseSessionId),
            offerId = AnalyticsFormatter.formatId(purchase.compositeOffer.tariffOffer?.id),
            optionOffersId = purchase.compositeOffer.optionOffers.map { it.id },
            autoProlong = true,
            page = AnalyticsFormatter.formatId(checkoutOffer.page),
            checkoutOffersId = AnalyticsFormatter.formatId(checkoutOffer.id),
            sourceType = AnalyticsFormatter.sourceType(offer),
            silent = silent,
        )
    }
}
