/*
 * Adapts the xplat MessageLogger to Metrica: each error or info message becomes one event whose
 * type names the severity, with the message text and the current time from BridarelProvider as
 * parameters.
 */
package app.payment.sdk

import com.yandex.xplat.common.MessageLogger
import com.yandex.xplat.payment.sdk.AnalyticsKeys
import com.yandex.xplat.payment.sdk.GenericMessageTypes
import bridarel.BridarelProvider

internal object MetricaXplatLogger : MessageLogger {

    private fun send(type: String, message: String) {
        val params = mapOf(
            AnalyticsKeys.messageKey to message,
            "timestamp" to BridarelProvider.getTimeProvider().now()
        )
        val reporter = MetricaReporter.getInstance()
        // If getInstance returns null, the ?. call skips reporting and the message is dropped
        // without an error.
        reporter?.reportEvent(type, params)
    }

    override fun error(message: String) = send(GenericMessageTypes.genericError, message)

    override fun info(message: String) = send(GenericMessageTypes.genericInfo, message)

}
