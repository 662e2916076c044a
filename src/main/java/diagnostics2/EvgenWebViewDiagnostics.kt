/*
 * Adapts the generic analytics tracker calls onto the evgen web view diagnostics, tagging every
 * report with the web view name "3ds". Page open, page load with its duration and three kinds of
 * error each map to one reporter call. In every error report the initial page URL is set to the
 * same URL as the page itself.
 */
package diagnostics2

import analytics2.AnalyticsTracker
import unnamed.PayUIEvgenDiagnostic

class EvgenWebViewDiagnostics(
    private val evgenDiagnostic: PayUIEvgenDiagnostic
) : AnalyticsTracker {

    override fun trackEvent(
        pageUrl: String
    ) {
        evgenDiagnostic.reportWebViewOpened(
            url = pageUrl,
            webViewName = "3ds",
            pageName = "initial_page"
        )
    }

    /**
     * Reported as an HTTP error whose value is the code as text: errorCode 404 becomes errorValue
     * "404".
     */
    override fun trackEventWithInt(
        pageUrl: String,
        errorCode: Int
    ) {
        evgenDiagnostic.reportWebViewError(
            url = pageUrl,
            webViewName = "3ds",
            initialPageUrl = pageUrl,
            errorType = PayUIEvgenDiagnostic.BelveRenEvgenWebViewErrorType.Http,
            errorValue = errorCode.toString()
        )
    }

    /**
     * Reported as a network error; errorCode and description are not forwarded, and the value is
     * the fixed text "no_value".
     */
    override fun trackEventWithIntAndString(
        pageUrl: String,
        errorCode: Int,
        description: String
    ) {
        evgenDiagnostic.reportWebViewError(
            url = pageUrl,
            webViewName = "3ds",
            initialPageUrl = pageUrl,
            errorType = PayUIEvgenDiagnostic.BelveRenEvgenWebViewErrorType.Network,
            errorValue = "no_value"
        )
    }

    /**
     * The load duration is passed through as given, with no unit conversion.
     */
    override fun trackEventWithLong(
        pageUrl: String,
        duration: Long
    ) {
        evgenDiagnostic.reportWebViewLoaded(
            url = pageUrl,
            webViewName = "3ds",
            duration = duration
        )
    }

    /**
     * Reported as an SSL error; code and description are not forwarded, and the value is the fixed
     * text "no_value", as in the network case.
     */
    override fun trackEventWithStrings(
        pageUrl: String,
        code: String,
        description: String
    ) {
        evgenDiagnostic.reportWebViewError(
            url = pageUrl,
            webViewName = "3ds",
            initialPageUrl = pageUrl,
            errorType = PayUIEvgenDiagnostic.BelveRenEvgenWebViewErrorType.Ssl,
            errorValue = "no_value"
        )
    }

    private companion object
}
