package util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Tells whoever watches the library that a card was added, changed or removed. */
object LibraryChanges {

    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val updates: SharedFlow<Unit> = changes.asSharedFlow()

    fun notifyChanged() {
        changes.tryEmit(Unit)
    }
}
