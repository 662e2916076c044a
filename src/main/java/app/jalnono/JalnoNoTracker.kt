package app.jalnono

import com.lanvivan.analytics.evgen.EvgenAnalytics

/**
 * Analytics of the year-results stories screen (ObreNia): one call per tracked step.
 */
interface JalnoNoTracker {
    fun trackClose(closeType: EvgenAnalytics.closeType)
    fun trackOpened(from: EvgenAnalytics.JalnoNoOpeningSource)
    fun trackScreenShown()
    fun trackError(errorMessage: String?)
    fun trackAuthorizedOpened()
    fun trackFlowStarted()
    fun trackReloaded()
    fun trackMethodResult(method: String)
    fun trackLoaded()
    fun trackCallbackPending()
    fun trackPlaybackStarted()
    fun trackStoriesFinished()
}
