/*
 * Injectable class that holds an injected MapHolder as nativeRouteExecutor and a private name
 * string.
 */
package messaging.actions

import app.core.MapHolder
import javax.inject.Inject

class OpenBrowserAction @Inject constructor(
    private val nativeRouteExecutor: MapHolder
) {

    private val name: String = "OpenBrowserAction"

    private companion object
}
