/*
 * Builds view awareness listeners that attach a root view group to a loading animation controller
 * and detach it again. An injected controller is used when one is present. Otherwise a new shimmer
 * controller is built from the detector and the main dispatcher.
 */
package home.panel

import android.view.ViewGroup
import awareness.ViewAwarenessDetector
import awareness.ViewAwarenessFactory
import home.panel.ViewAwarenessListener
import kotlinx.coroutines.CoroutineDispatcher
import loading.LoadingAnimationController
import shimmer.ViewAwareShimmerController

class ViewAwarenessProvider(
    private val loadingAnimationController: LoadingAnimationController?,
    private val viewAwarenessDetector: ViewAwarenessDetector,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewAwarenessFactory {

    private fun createDefaultAwareness(): LoadingAnimationController = ViewAwareShimmerController(
        viewAwarenessDetector,
        mainDispatcher,
    )

    override fun createListener(): ViewAwarenessListener {
        // With an injected controller, every listener shares that one instance. Without one, each
        // call creates its own controller, so the listeners share no state.
        val awareness = loadingAnimationController ?: createDefaultAwareness()
        return object : ViewAwarenessListener {

            // Both calls pass straight through to the controller, and the listener keeps no state
            // of its own.
            override fun attach(root: ViewGroup) {
                awareness.attach(root)
            }

            override fun detach(root: ViewGroup) {
                awareness.detach(root)
            }
        }
    }
}
