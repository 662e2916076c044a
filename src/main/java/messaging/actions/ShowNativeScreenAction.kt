/*
 * Injectable class that stores an injected MapHolder as nativeRouteExecutor and an EventReporter
 * privately, with a name string, and defines no methods.
 */
package messaging.actions

import app.core.MapHolder
import com.yandex.xplat.payment.sdk.EventReporter
import javax.inject.Inject

class ShowNativeScreenAction @Inject constructor(
    private val nativeRouteExecutor: MapHolder,
    private val eventReporter: EventReporter
) {

    private val name: String = "ShowNativeScreenAction"

    private companion object
}
