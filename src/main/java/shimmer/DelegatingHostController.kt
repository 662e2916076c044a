/*
 * Adapts a LoadingAnimationController to the ShimmerController interface by forwarding show and
 * hide for the given root unchanged.
 */
package shimmer

import app.loading.LoadingAnimationController
import app.animation.ShimmerController
import android.view.ViewGroup

internal class DelegatingHostController(private val hostController: LoadingAnimationController) :
    ShimmerController {

    override fun hide(root: ViewGroup) {
        hostController.hide(root)
    }

    override fun show(root: ViewGroup) {
        hostController.show(root)
    }
}
