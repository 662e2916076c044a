/*
 * Calls onReload for each signal on the auth flow, but only between onStart and onStop of the
 * lifecycle owner; cancel ends collection early.
 */
package screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AuthReloadObserver(
    private val authInvalidReloadRequestFlow: Flow<Unit>,
    private val onReload: () -> Unit,
) : DefaultLifecycleObserver, ScreenCloseable {

    private var subscription: Job? = null

    override fun onStart(owner: LifecycleOwner) {
        // Cancelling any earlier job first keeps a single collector if onStart runs again without
        // an onStop between.
        subscription?.cancel()
        subscription = owner.lifecycleScope.launch {
            authInvalidReloadRequestFlow.collect {
                onReload()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        subscription?.cancel()
        subscription = null
    }

    override fun cancel() {
        subscription?.cancel()
        subscription = null
    }
}
