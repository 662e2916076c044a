/*
 * Records the visibility of each chat as calls arrive and turns that set into two one-shot
 * signals, throttled through a sampled flow on the lifecycle's coroutine scope. setChatVisibility
 * writes the shared map and asks for a recompute, and the collector started in init reads the map.
 */
package app.messaging.core

import android.util.LongSparseArray
import androidx.core.util.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

 class LifecycleVisibilityTracker @Inject constructor(
    private val lifecycle: Lifecycle
) {

    private val lifecycleScope = lifecycle.coroutineScope

    /**
     * Keyed by chat id; a chat that is inactive or not started is removed rather than stored as
     * false.
     */
    private val pendingVisibility = LongSparseArray<Boolean>()
    private val updateFlow = MutableSharedFlow<Unit>()
    private val visibleChannel = CompletableDeferred<Unit>()
    private val fullyVisibleChannel = CompletableDeferred<Unit>()

    init {
        lifecycleScope.launch {
            // sample(100) passes on at most one update per 100 ms, so a burst of calls leads to
            // one recompute.
            updateFlow.sample(100).collectLatest {
                dispatchVisibility()
            }
        }
    }

    // Signals once any tracked chat is visible, and separately once all of them are fully visible.
    private fun dispatchVisibility() {
        var anyVisible = false
        var allFullyVisible = true
        pendingVisibility.forEach { _, isFullyVisible ->
            anyVisible = anyVisible or isFullyVisible
            allFullyVisible = allFullyVisible and isFullyVisible
        }
        // Example: {1: true, 2: false} gives anyVisible true and allFullyVisible false, so only
        // visibleChannel completes, and an empty map completes neither; completing again has no
        // effect.
        if (anyVisible) {
            visibleChannel.complete(Unit)
            if (allFullyVisible) fullyVisibleChannel.complete(Unit)
        }
    }

    fun setChatVisibility(chatId: Long, isActive: Boolean, isStarted: Boolean, isVisible: Boolean) {
        if (!isActive || !isStarted) {
            pendingVisibility.remove(chatId)
        } else {
            pendingVisibility.put(chatId, isVisible)
        }


        lifecycleScope.launch {
            updateFlow.emit(Unit)
        }
    }
}
