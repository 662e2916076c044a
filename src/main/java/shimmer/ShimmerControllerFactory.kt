/*
 * Builds the ShimmerController used for loading states by picking a LoadingAnimationController
 * from feature flags and wrapping it in DelegatingHostController.
 */
package shimmer

import app.awareness.ViewAwarenessDetector
import app.loading.LoadingAnimationController
import app.animation.ShimmerController
import app.animation.ShimmerControllerProvider
import kotlinx.coroutines.CoroutineDispatcher
import app.flags2.isEnabled
import app.logging4.Logger
import com.yandex.plus.core.analytics.logging.PlusLogTag
import com.yandex.plus.home.featureflags.FeatureFlags

internal class ShimmerControllerFactory(
    private val hostController: LoadingAnimationController?,
    private val viewAwarenessDetector: ViewAwarenessDetector,
    private val sdkFlags: FeatureFlags,
    private val mainDispatcher: CoroutineDispatcher,
) : ShimmerControllerProvider {

    override fun create(): ShimmerController {
        // The new-animation flag selects the host-view overlay; otherwise the overlay driven by
        // view visibility is used.
        var controller = if (sdkFlags.newLoadingAnimationFlag.isEnabled) {
            ShimmerHostController()
        } else {
            ViewAwareShimmerController(viewAwarenessDetector, mainDispatcher)
        }
        // A provided host controller overrides either choice; if the flag is on but none was
        // supplied, the flag-chosen controller stays and the mismatch is only logged.
        if (sdkFlags.providedLoadingAnimationFlag.isEnabled) {
            if (hostController == null) {
                Logger.log(
                    PlusLogTag.SDK,
                    "Experiment flag is true, but no host animation controller available",
                )
            } else controller = hostController
        }
        return DelegatingHostController(controller)
    }
}
