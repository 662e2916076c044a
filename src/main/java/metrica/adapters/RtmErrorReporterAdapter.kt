/*
 * Converts the app's RtmError into AppMetrica's RtmErrorEvent with a builder and sends it through
 * IReporterYandex. Each field is copied across, and two fields get defaults.
 */
package metrica.adapters

import analytics.RtmErrorReporter
import com.yandex.plus.core.analytics.RtmError
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent

class RtmErrorReporterAdapter(
    private val reporter: IReporterYandex,
) : RtmErrorReporter {
    /**
     * Missing message and source become "unknown". The stack trace comes from errorCause and is
     * null when there is no cause, while the other fields pass through as they are.
     */
    private fun toRtmErrorEvent(e: RtmError) =
        RtmErrorEvent
            .newBuilder(e.message ?: "unknown")
            .withVersion(e.version)
            .withService(e.service)
            .withSource(e.source ?: "unknown")
            .withRequestId(e.requestId)
            .withAdditional(e.additional)
            .withStacktrace(e.errorCause?.stackTraceToString())
            .withErrorLevel(
                when (e.errorLevel) {
                    // Each level maps to the AppMetrica level of the same name.
                    RtmError.ErrorLevel.INFO ->
                        io.appmetrica.analytics.RtmErrorEvent.ErrorLevel.INFO

                    RtmError.ErrorLevel.DEBUG -> RtmErrorEvent.ErrorLevel.DEBUG
                    RtmError.ErrorLevel.WARN -> RtmErrorEvent.ErrorLevel.WARN
                    RtmError.ErrorLevel.ERROR -> RtmErrorEvent.ErrorLevel.ERROR
                    RtmError.ErrorLevel.FATAL -> RtmErrorEvent.ErrorLevel.FATAL
                    // A missing level stays null rather than getting a default.
                    null -> null
                },
            ).withSilent(e.silent)
            .withUrl(e.url)
            .build()

    override fun reportRtmError(error: RtmError) {
        reporter.reportRtmError(toRtmErrorEvent(error))
    }
}
