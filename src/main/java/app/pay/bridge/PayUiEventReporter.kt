/*
 * Turns family-invitation screen callbacks into PayUIEvgenAnalytics events, and passes raw metrics
 * from sendMetric to the web EventListener instead. Most callbacks forward the session id, url and
 * skip text they receive unchanged, so one screen's events share those fields.
 */
package app.pay.bridge

import app.pay.web.EventListener
import unnamed.PayUIEvgenAnalytics

class PayUiEventReporter(
    private val webReporter: EventListener,
    private val analytics: PayUIEvgenAnalytics,
) : FamilyInvitationAnalytics {

    override fun reportOpen(purchaseSessionId: String, url: String, skipText: String) {
        analytics.onFamilyInviteScreenShown(
            purchaseSessionId = purchaseSessionId,
            url = url,
            skipText = skipText,
        )
    }

    /**
     * Close and skip report the same analytics event, and closeSource is the only field that tells
     * them apart.
     */
    override fun reportCloseButtonClick(purchaseSessionId: String, url: String, skipText: String) {
        analytics.onFamilyInviteCloseClicked(
            purchaseSessionId = purchaseSessionId,
            url = url,
            skipText = skipText,
            closeSource = PayUIEvgenAnalytics.FamilyInviteCloseSource.CloseButton,
        )
    }

    override fun reportFailure(
        purchaseSessionId: String,
        url: String,
        skipText: String,
        reason: String,
    ) {
        analytics.onFamilyInviteScreenWebViewFail(
            purchaseSessionId = purchaseSessionId,
            url = url,
            skipText = skipText,
            reason = reason,
        )
    }

    override fun reportSkipButtonClick(purchaseSessionId: String, url: String, skipText: String) {
        analytics.onFamilyInviteCloseClicked(
            purchaseSessionId = purchaseSessionId,
            url = url,
            skipText = skipText,
            closeSource = PayUIEvgenAnalytics.FamilyInviteCloseSource.SkipButton,
        )
    }

    /**
     * Unlike reportFailure, this failure carries only a reason, with no session, url or skip text,
     * and uses a separate event.
     */
    override fun reportError(reason: String) {
        analytics.onFamilyInviteFail(
            reason = reason,
        )
    }

    /**
     * Being shown is reported as the web view having loaded, which is a different event from
     * reportOpen's screen-shown one.
     */
    override fun reportShown(purchaseSessionId: String, url: String, skipText: String) {
        analytics.onFamilyInviteScreenWebViewLoaded(
            purchaseSessionId = purchaseSessionId,
            url = url,
            skipText = skipText,
        )
    }

    /**
     * Completion is logged as a share button click.
     */
    override fun reportCompleted(purchaseSessionId: String, url: String, skipText: String) {
        analytics.onFamilyInviteShareClicked(
            purchaseSessionId = purchaseSessionId,
            url = url,
            skipText = skipText,
        )
    }

    /**
     * Metrics skip analytics and go to the web reporter as an event name and value pair.
     */
    override fun sendMetric(event: String, value: String) {
        webReporter.send(event, value)
    }
}
