package mediarouter

import androidx.mediarouter.media.MediaRouter
import kotlinx.coroutines.channels.ProducerScope

class RouteCallback(
    private val channel: ProducerScope<String?>
) : MediaRouter.Callback() {

    override fun g(router: MediaRouter, route: MediaRouter.RouteInfo) {
        channel.trySend(router.f()?.l())
    }

    override fun e(router: MediaRouter, route: MediaRouter.RouteInfo) {
        channel.trySend(router.f()?.l())
    }

    override fun d(router: MediaRouter, route: MediaRouter.RouteInfo) {
        channel.trySend(router.f()?.l())
    }

    override fun i(
        router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int
    ) {
        channel.trySend(router.f()?.l())
    }
}
