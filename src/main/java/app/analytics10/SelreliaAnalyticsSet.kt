/*
 * Gathers one reporter and six offer listeners behind a single OfferCallbacks object. Callers
 * obtain every analytics implementation through it. Each getter hands back the constructor
 * argument of the matching interface type.
 */
package app.analytics10

import app.offers3.OfferCallbacks
import app.offers3.OfferCloseListener
import app.offers3.OfferDetailsListener
import app.offers3.OfferPurchaseListener
import app.offers3.OfferReporter
import app.offers3.OfferSelectListener
import app.offers3.OfferStateListener
import app.offers3.OfferTapListener

internal class SelreliaAnalyticsSet(
    private val serviceName: String?,
    private val eventsAnalytics: OfferReporter,
    private val checkoutAnalytics: OfferStateListener,
    private val cardBindingAnalytics: OfferSelectListener,
    private val paymentAnalytics: OfferTapListener,
    private val seldenixAnalytics: OfferCloseListener,
    private val successAnalytics: OfferPurchaseListener,
    private val errorAnalytics: OfferDetailsListener,
) : OfferCallbacks {
    /**
     * Each getter returns the same stored instance on every call, with nothing created or wrapped.
     * Pairing goes by interface type, not by parameter name, so the close listener comes from
     * seldenixAnalytics.
     */
    override fun getReporter(): OfferReporter = eventsAnalytics
    override fun getSelectListener(): OfferSelectListener = cardBindingAnalytics
    override fun getPurchaseListener(): OfferPurchaseListener = successAnalytics
    override fun getStateListener(): OfferStateListener = checkoutAnalytics
    override fun getCloseListener(): OfferCloseListener = seldenixAnalytics
    override fun getTapListener(): OfferTapListener = paymentAnalytics
    override fun getDetailsListener(): OfferDetailsListener = errorAnalytics
}
