/*
 * Injectable class that keeps an injected EventReporter and a private name string, and defines no
 * methods.
 */
package messaging.actions

import com.yandex.xplat.payment.sdk.EventReporter
import javax.inject.Inject

class SendAnalyticsEventAction @Inject constructor(
    private val eventReporter: EventReporter
) {

    private val name: String = "SendAnalyticsEventAction"

    private companion object
}
