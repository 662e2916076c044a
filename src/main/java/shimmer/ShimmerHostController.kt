/*
 * Shows a ShimmerHostView overlay on top of a root ViewGroup and removes it on hide, tracking one
 * overlay per root in a map.
 */
package shimmer

import app.loading.LoadingAnimationController
import android.view.View
import android.view.ViewGroup

internal class ShimmerHostController() : LoadingAnimationController {

    private val overlays = mutableMapOf<ViewGroup, View>()

    override fun hide(root: ViewGroup) {
        root.removeView(overlays.remove(root))
    }

    override fun show(root: ViewGroup) {
        root.removeView(overlays.remove(root))
        val shimmerOverlay = ShimmerHostView(root.context)
        root.addView(shimmerOverlay)
        overlays[root] = shimmerOverlay
    }
}
