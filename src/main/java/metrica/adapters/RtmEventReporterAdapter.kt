/*
 * Converts an RtmEvent into AppMetrica's RtmClientEvent and reports it through IReporterYandex.
 */
package metrica.adapters

import analytics.RtmEvent
import analytics.RtmEventReporter
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmClientEvent

class RtmEventReporterAdapter(
    private val reporter: IReporterYandex,
) : RtmEventReporter {
    /**
     * Only the Client case is handled. A null message or source becomes "unknown", the code goes
     * into the builder with the message, and the remaining fields are copied directly.
     */
    private fun toRtmClientEvent(x: RtmEvent) =
        when (x) {
            is RtmEvent.Client ->
                RtmClientEvent
                .newBuilder(x.message ?: "unknown", x.code)
                .withVersion(x.version)
                .withService(x.service)
                .withSource(x.source ?: "unknown")
                .withRequestId(x.requestId)
                .withAdditional(x.additional)
                .withLoggedIn(x.loggedIn)
                .build()
        }

    override fun reportRtmEvent(event: RtmEvent) {
        reporter.reportRtmEvent(toRtmClientEvent(event))
    }
}
