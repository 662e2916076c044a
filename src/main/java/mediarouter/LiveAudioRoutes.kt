/*
 * Turns MediaRouter callbacks into a Flow of the selected route's name, registering for live-audio
 * routes with active discovery while the flow is collected.
 */
package mediarouter

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class LiveAudioRoutes @Inject constructor(
    private val mediaRouter: MediaRouter
) {

    companion object {
        private val liveAudioSelector = MediaRouteSelector.Builder()
            .addControlCategory("android.media.intent.category.LIVE_AUDIO")
            .build()
    }

    fun observeRoutes(): Flow<String?> = callbackFlow {
        val callback = RouteCallback(this)
        mediaRouter.addCallback(liveAudioSelector, callback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        // Emits the current selection at once, so collectors need not wait for a route event.
        trySend(mediaRouter.selectedRoute?.name)

        // Runs when the collector cancels; unregistering stops both callbacks and discovery.
        awaitClose {
            mediaRouter.removeCallback(callback)
        }
    }
}
