/*
 * Base for observers that push each value of a flow into a web view host through onChange.
 * Collection starts at onCreate in the owner's lifecycle scope. flowWithLifecycle pauses it while
 * the lifecycle is below minActiveState and resumes it when the lifecycle is back at or above that
 * state. cancel stops it until the next onCreate.
 */
package screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import webview3.WebViewHost

abstract class WebContentObserver<T>(
    private val webContentView: WebViewHost,
    private val changes: Flow<T>,
    private val minActiveState: Lifecycle.State
) : DefaultLifecycleObserver, ScreenCloseable {

    private var subscription: Job? = null

    override fun cancel() {
        subscription?.cancel()
        subscription = null
    }

    abstract fun onChange(webContentView: WebViewHost, change: T)

    override fun onCreate(owner: LifecycleOwner) {
        subscription?.cancel()
        subscription = owner.lifecycleScope.launch {
            changes
                .flowWithLifecycle(
                    lifecycle = owner.lifecycle,
                    minActiveState = minActiveState
                )
                .collect { onChange(webContentView, it) }
        }
    }
}
