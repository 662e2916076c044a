package app.loading

import android.view.ViewGroup

/**
 * Shows and hides a loading animation over a root view while its content loads.
 */
interface LoadingAnimationController {
    fun show(root: ViewGroup)

    fun hide(root: ViewGroup)
}
