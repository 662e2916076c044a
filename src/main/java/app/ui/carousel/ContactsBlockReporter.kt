/*
 * Reports that the contacts block was shown as one analytics event, and the chosen variant decides
 * which parameters go with it or whether anything is sent at all.
 */
package app.ui.carousel

import com.yandex.messaging.AppMetricaReporter

internal sealed class ContactsBlockReporter(private val analytics: AppMetricaReporter) {
    abstract fun reportShown(position: Int, host: String)

    protected fun reportEvent(params: Map<String, Any>) {
        analytics.reportEvent("contacts block shown", params)
    }

    class ChatlistShownReporter(analytics: AppMetricaReporter) : ContactsBlockReporter(analytics) {
        override fun reportShown(position: Int, host: String) {
            // A negative position sends nothing, so only real chat list positions are reported.
            if (position < 0) return

            reportEvent(
                mapOf(
                    "source" to host,
                    "chatlist position" to position
                )
            )
        }
    }

    class SourceShownReporter(analytics: AppMetricaReporter) : ContactsBlockReporter(analytics) {
        override fun reportShown(position: Int, host: String) {
            // The position is ignored, and only the host is sent as source.
            reportEvent(mapOf("source" to host))
        }
    }

    class NoopBlockReporter(analytics: AppMetricaReporter) : ContactsBlockReporter(analytics) {
        override fun reportShown(position: Int, host: String) = Unit
    }
}
