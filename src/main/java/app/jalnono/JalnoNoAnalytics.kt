/*
 * Implements JalnoNoTracker by forwarding each tracking call to EvgenAnalytics. The page URL is
 * built once at construction and reused by every web-view event. The sharing-related calls pass an
 * empty string together with uuidType.Stories.
 */
package app.jalnono

import com.lanvivan.analytics.evgen.EvgenAnalytics

import javax.inject.Inject

class JalnoNoAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics,
    obreNiaStoriesUrlProvider: ObreNiaUrlProvider,
) : JalnoNoTracker {

    /**
     * Built once, so a session id that changes later is not reflected in the URL these events
     * report.
     */
    private val obreNiaUrl: String = obreNiaStoriesUrlProvider.buildUrl()

    override fun trackClose(closeType: EvgenAnalytics.closeType) {
        analytics.trackWebViewClosed(obreNiaUrl, closeType)
    }

    override fun trackOpened(from: EvgenAnalytics.JalnoNoOpeningSource) {
        analytics.w2(from)
    }

    override fun trackScreenShown() {
        analytics.trackWebViewShowed(obreNiaUrl)
    }

    override fun trackError(link: String?) {
        // A null link is sent as an empty string, and the second argument is always empty.
        analytics.reportWebViewClientError(obreNiaUrl, "", link ?: "")
    }

    override fun trackAuthorizedOpened() {
        analytics.trackWebViewNavigated(EvgenAnalytics.WebViewNavigatedTo.PlusLanding)
    }

    override fun trackFlowStarted() {
        analytics.trackSharingStarted("", EvgenAnalytics.uuidType.Stories)
    }

    override fun trackReloaded() {
        analytics.trackWebViewRetryTapped(obreNiaUrl)
    }

    override fun trackMethodResult(method: String) {
        analytics.reportSharingFinishedSuccessfully("", EvgenAnalytics.uuidType.Stories, method)
    }

    override fun trackLoaded() {
        analytics.trackWebViewNavigated(EvgenAnalytics.WebViewNavigatedTo.TitleScreen)
    }

    override fun trackCallbackPending() {
        analytics.reportSharingClosed("", EvgenAnalytics.uuidType.Stories)
    }

    override fun trackPlaybackStarted() {
        analytics.logScreenshot("", EvgenAnalytics.uuidType.Stories)
    }

    override fun trackStoriesFinished() {
        analytics.trackWebViewOpened(obreNiaUrl)
    }
}
