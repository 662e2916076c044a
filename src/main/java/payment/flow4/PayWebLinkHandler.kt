/*
 * Turns callbacks from the card-opening web flow into analytics events, one event per callback,
 * each tagged with the base URL and the formatted purchase session id. The session id is read from
 * ContextHolder on every call, so events reflect the context current at that moment rather than at
 * construction.
 */
package payment.flow4

import app.webpay.PayWebLinkCallbacks
import checkout.offer.AnalyticsFormatter
import context.ContextHolder
import unnamed.PayUIEvgenAnalytics

class PayWebLinkHandler(
    private val contextInteractor: ContextHolder,
    private val analytics: PayUIEvgenAnalytics,
) : PayWebLinkCallbacks {

    override fun onPaymentMethodUrl(url: String, paymentMethodId: String) {
        // AnalyticsFormatter.format is applied to the session id in every handler, so all events
        // share the same rendering of it.
        val context = contextInteractor.context
        analytics.onOpeningYbCardResultSuccess(
            purchaseSessionId = AnalyticsFormatter.format(context.purchaseSessionId),
            baseUrl = url,
            paymentUrl = paymentMethodId
        )
    }

    /**
     * Redirect errors and load failures carry a reason, forwarded as the event's error field; the
     * last three callbacks send only the URL.
     */
    override fun onRedirectError(url: String, reason: String) {
        val context = contextInteractor.context
        analytics.onOpeningYbCardWebViewFail(
            purchaseSessionId = AnalyticsFormatter.format(context.purchaseSessionId),
            baseUrl = url,
            error = reason
        )
    }

    override fun onLoadFailed(url: String, reason: String) {
        val context = contextInteractor.context
        analytics.onOpeningYbCardResultFailed(
            purchaseSessionId = AnalyticsFormatter.format(context.purchaseSessionId),
            baseUrl = url,
            error = reason
        )
    }

    override fun onUrlRedirect(url: String) {
        val context = contextInteractor.context
        analytics.onOpeningYbCardScreenShown(
            purchaseSessionId = AnalyticsFormatter.format(context.purchaseSessionId),
            baseUrl = url
        )
    }

    override fun onUrlClosed(url: String) {
        val context = contextInteractor.context
        analytics.onOpeningYbCardWebViewLoaded(
            purchaseSessionId = AnalyticsFormatter.format(context.purchaseSessionId),
            baseUrl = url
        )
    }

    override fun onUrlFinished(url: String) {
        val context = contextInteractor.context
        analytics.onOpeningYbCardResultCancelled(
            purchaseSessionId = AnalyticsFormatter.format(context.purchaseSessionId),
            baseUrl = url
        )
    }
}
