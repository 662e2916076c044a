package app.animation

import android.view.ViewGroup

/**
 * Shows and hides the shimmer over a root view while its content loads.
 */
interface ShimmerController {
    fun show(root: ViewGroup)

    fun hide(root: ViewGroup)
}
