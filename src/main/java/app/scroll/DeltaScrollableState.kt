package app.scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

private class DeltaScrollableState(
    val onDelta: (Float) -> Unit,
) : DraggableState {

    /**
     * Backed by Compose state so readers of isScrollInProgress recompose when a drag starts or
     * ends.
     */
    private val _isScrolling = mutableStateOf(false)
    val isScrollInProgress: Boolean
        get() = _isScrolling.value

    // Forwards every drag delta straight to the callback.
    private val _scrollScope: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) {
            onDelta(pixels)
        }
    }

    /**
     * Serialises drags: a new drag with equal or higher priority cancels the running one instead
     * of both feeding deltas at once.
     */
    private val _mutatorMutex = MutatorMutex()

    suspend override fun drag(
        scrollPriority: MutatePriority,
        block: suspend DragScope.() -> Unit
    ) {
        coroutineScope {
            // Set and reset under the lock, so a drag cancelled by a newer one resets the flag
            // before the newer one sets it, and a drag that throws or is cancelled still resets it.
            _mutatorMutex.mutateWith(_scrollScope, scrollPriority) {
                _isScrolling.value = true
                try {
                    block()
                } finally {
                    _isScrolling.value = false
                }
            }
        }
    }

    override fun dispatchRawDelta(delta: Float) {
        throw NotImplementedError()
    }
}
