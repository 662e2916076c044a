/*
 * Sends social application bind analytics events through the injected AnalyticsReporter. Each
 * public method picks one fixed event from AnalyticsEvents.SocialApplicationBindEvent and passes
 * at most two string parameters through the private track helper. That helper builds a fresh
 * mutable map on every call, and nothing is kept between calls.
 */
package com.yandex.passport.internal.analytics

import android.util.Log
import javax.inject.Inject

@Suppress("SpellCheckingInspection")
class DomikEventReporter @Inject constructor(private val tracker: AnalyticsReporter) {
    fun reportStart() {
        track(AnalyticsEvents.SocialApplicationBindEvent.start)
    }

    fun reportStatus(status: String?) {
        // A null status is sent as the text "null", so the "status" parameter is always present.
        track(AnalyticsEvents.SocialApplicationBindEvent.accountSelected, "status" to (status ?: "null"))
    }

    fun reportRequestCode(requestCode: Int) {
        track(AnalyticsEvents.SocialApplicationBindEvent.browserResult, "request_code" to requestCode.toString())
    }

    fun reportThrowable(th: Throwable) {
        track(AnalyticsEvents.SocialApplicationBindEvent.cancelled, "error" to Log.getStackTraceString(th))
    }

    fun reportCancel() {
        track(AnalyticsEvents.SocialApplicationBindEvent.error)
    }

    fun reportBack() {
        track(AnalyticsEvents.SocialApplicationBindEvent.permissionAccepted)
    }

    fun reportDone() {
        track(AnalyticsEvents.SocialApplicationBindEvent.permissionDeclined)
    }

    fun reportStatusChanged(status: String) {
        track(AnalyticsEvents.SocialApplicationBindEvent.relogined, "status" to status)
    }

    fun reportApplicationAuth(applicationName: String, clientId: String?) {
        track(
            AnalyticsEvents.SocialApplicationBindEvent.result,
            "application_name" to applicationName,
            "client_id" to (clientId ?: "null")
        )
    }

    private fun track(event: AnalyticsEvents.AnalyticsEvent, vararg params: Pair<String, Any?>) {
        // The pairs become a new mutable map; when no pairs are passed, the map is empty.
        tracker.trackEvent(event, mutableMapOf(*params))
    }
}
