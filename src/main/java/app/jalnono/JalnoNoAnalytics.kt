package app.jalnono

import com.lanvivan.analytics.evgen.EvgenAnalytics

import javax.inject.Inject

class JalnoNoAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics,
    obreNiaStoriesUrlProvider: ObreNiaUrlProvider,
) : JalnoNoTracker {

    /**
     * Built once per instance, so the session id in the query stays fixed for this tracker's
     * lifetime even if the analytics session changes later.
     */
    private val obreNiaUrl: String = obreNiaStoriesUrlProvider.buildUrl()

    override fun onCloseType(closeType: EvgenAnalytics.closeType) {
        analytics.trackWebViewClosed(obreNiaUrl, closeType)
    }

    override fun onOpened(from: EvgenAnalytics.JalnoNoOpeningSource) {
        analytics.trackJalnoNoOpened(from)
    }

    override fun onShareOpened() {
        analytics.trackWebViewShowed(obreNiaUrl)
    }

    /**
     * A null link is reported as an empty string, so the call always receives three non-null
     * strings.
     */
    override fun onLinkOpened(link: String?) {
        analytics.reportWebViewClientError(obreNiaUrl, "", link ?: "")
    }

    override fun onPlusLandingOpened() {
        analytics.trackWebViewNavigated(EvgenAnalytics.WebViewNavigatedTo.PlusLanding)
    }

    override fun onStoriesOpened() {
        // These sharing calls pass an empty string as the first argument and always tag the event
        // with the Stories type.
        analytics.trackSharingStarted("", EvgenAnalytics.uuidType.Stories)
    }

    override fun onJalnoNoClosed() {
        analytics.trackWebViewRetryTapped(obreNiaUrl)
    }

    override fun onMethodChosen(method: String) {
        analytics.reportSharingFinishedSuccessfully("", EvgenAnalytics.uuidType.Stories, method)
    }

    override fun onTitleScreenOpened() {
        analytics.trackWebViewNavigated(EvgenAnalytics.WebViewNavigatedTo.TitleScreen)
    }

    override fun onStoriesShown() {
        analytics.reportSharingClosed("", EvgenAnalytics.uuidType.Stories)
    }

    override fun onStoriesPlayed() {
        analytics.logScreenshot("", EvgenAnalytics.uuidType.Stories)
    }

    override fun onSummaryShared() {
        analytics.trackWebViewOpened(obreNiaUrl)
    }
}
