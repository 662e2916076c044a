/*
 * Forwards contacts-collection analytics from the AnalyticsTracker interface to
 * PayUIEvgenAnalytics, one call per override, with no state or call order of its own. Override
 * names differ from the events they send, so read the called method rather than the name.
 */
package app.analytics

import unnamed.PayUIEvgenAnalytics
import unnamed.PayUIEvgenAnalytics.CollectingContactsCloseSource

class ContactsAnalyticsReporter(
    private val analytics: PayUIEvgenAnalytics
) : AnalyticsTracker {
    override fun trackPurchase(purchaseSessionId: String, url: String, skipText: String) =
        analytics.onCollectingContactsScreenShown(purchaseSessionId, url, skipText)

    /**
     * trackRestore and trackView both send a close click; they differ only in the source,
     * CloseButton here and SkipButton in trackView.
     */
    override fun trackRestore(purchaseSessionId: String, url: String, skipText: String) =
        analytics.onCollectingContactsCloseClicked(
            purchaseSessionId, url, skipText, CollectingContactsCloseSource.CloseButton
        )

    override fun trackError(purchaseSessionId: String, url: String, skipText: String, reason: String) =
        analytics.onCollectingContactsScreenWebViewFail(purchaseSessionId, url, skipText, reason)

    override fun trackView(purchaseSessionId: String, url: String, skipText: String) =
        analytics.onCollectingContactsCloseClicked(
            purchaseSessionId, url, skipText, CollectingContactsCloseSource.SkipButton
        )

    /**
     * The single-argument overrides pass only the reason, without session id, URL or skip text.
     */
    override fun trackScreen(reason: String) = analytics.onCollectingContactsFail(reason)
    override fun trackClick(purchaseSessionId: String, url: String, skipText: String) =
        analytics.onCollectingContactsScreenWebViewLoaded(purchaseSessionId, url, skipText)

    override fun trackDismiss(purchaseSessionId: String, url: String, skipText: String) =
        analytics.onCollectingContactsSendMailSuccess(purchaseSessionId, url, skipText)

    override fun trackEvent(reason: String) = analytics.onCollectingContactsSendMailFailed(reason)
}
