/*
 * Overlays a ShimmerView on a root ViewGroup on show and removes it on hide, passing the
 * visibility detector and main dispatcher to each new view.
 */
package shimmer

import app.awareness.ViewAwarenessDetector
import app.loading.LoadingAnimationController
import kotlinx.coroutines.CoroutineDispatcher
import android.view.View
import android.view.ViewGroup

internal class ViewAwareShimmerController(
    private val viewAwarenessDetector: ViewAwarenessDetector,
    private val mainDispatcher: CoroutineDispatcher,
) : LoadingAnimationController {

    private val overlays = mutableMapOf<ViewGroup, View>()

    override fun hide(root: ViewGroup) {
        root.removeView(overlays.remove(root))
    }

    override fun show(root: ViewGroup) {
        // Drops any overlay from an earlier show so repeated calls never stack overlays.
        root.removeView(overlays.remove(root))
        val shimmerOverlay = ShimmerView(root.context, viewAwarenessDetector, mainDispatcher)
        root.addView(shimmerOverlay)
        overlays[root] = shimmerOverlay
    }
}
