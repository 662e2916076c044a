/*
 * Wraps an AppMetrica reporter for the messenger and mirrors most calls to an AnalyticsListener,
 * so the listener sees sessions, events, errors and profile changes alongside the SDK. RTM
 * exceptions and errors go to the reporter only, and RtmErrorEventFactory builds the error events.
 * Environment values go to the listener, the reporter and the event factory, so later RTM error
 * events carry them as extra parameters. Setting a user profile also rebuilds the RTM config from
 * the user id.
 */
package analytics

import android.content.Context
import app.telemetry2.AnalyticsListener
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.ReporterYandexConfig
import io.appmetrica.analytics.RtmErrorEvent
import javax.inject.Inject

internal class MetricaReporter @Inject constructor(
    context: Context,
    private val metricaInterceptor: AnalyticsListener,
    private val rtmEventFactory: RtmErrorEventFactory
) {
    private val rtmConfigFactory = RtmConfigFactory(context)
    /**
     * The reporter is activated with its key and then fetched, both during construction.
     */
    private val reporter = run {
        AppMetricaYandex.activateReporter(context, ReporterYandexConfig.newBuilder(MESSENGER_METRICA_KEY).build())
        AppMetricaYandex.getReporter(context, MESSENGER_METRICA_KEY)
    }

    fun pauseSession() {
        reporter.pauseSession()
        metricaInterceptor.onSessionEnd()
    }

    fun reportError(error: String, throwable: Throwable?) {
        // The same string serves as both the error identifier and its message.
        reporter.reportError(error, error, throwable)
        metricaInterceptor.reportError(error, throwable)
    }

    fun reportEvent(event: String) {
        reporter.reportEvent(event)
        metricaInterceptor.reportEvent(event, null)
    }

    fun reportEventWithParams(event: String, params: Map<String, String?>) {
        reporter.reportEvent(event, params)
        metricaInterceptor.reportEvent(event, params)
    }

    fun reportRtmException(name: String, throwable: Throwable) {
        reporter.reportRtmException(name, throwable)
    }

    fun reportRtmError(name: String, params: Map<String, String?>?, level: RtmErrorEvent.ErrorLevel) {
        reporter.reportRtmError(rtmEventFactory.buildErrorEvent(name, params, level))
    }

    fun resumeSession() {
        reporter.resumeSession()
        metricaInterceptor.onSessionStart()
    }

    fun putAppEnvironmentValue(name: String, variableValue: String?) {
        metricaInterceptor.putAppEnvironmentValue(name, variableValue)
        reporter.putAppEnvironmentValue(name, variableValue)
        rtmEventFactory.putParam(name, variableValue)
    }

    fun setUserProfile(userId: String?, info: String?) {
        metricaInterceptor.onUserProfileSet(userId, info)
        // The RTM config is refreshed with the new user id before the profile id itself is set.
        reporter.updateRtmConfig(rtmConfigFactory.buildRtmConfig(userId))
        reporter.setUserProfileID(userId)
    }

    companion object {
        private const val MESSENGER_METRICA_KEY = "YOUR_APPMETRICA_API_KEY"
    }
}
