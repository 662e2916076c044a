/*
 * Forwards route added, removed, changed and selected events into a flow's channel. Each sends the
 * router's currently selected route name, not the event's route. trySend never suspends the
 * router's callback, and a value that can't be delivered is dropped.
 */
package mediarouter

import androidx.mediarouter.media.MediaRouter
import kotlinx.coroutines.channels.ProducerScope

class RouteCallback(
    private val channel: ProducerScope<String?>
) : MediaRouter.Callback() {

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        channel.trySend(router.selectedRoute?.name)
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        channel.trySend(router.selectedRoute?.name)
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        channel.trySend(router.selectedRoute?.name)
    }

    override fun onRouteSelected(
        router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int
    ) {
        channel.trySend(router.selectedRoute?.name)
    }
}
