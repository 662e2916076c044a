package app.velnotia

import android.net.Uri
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow

/**
 * Shares the URLs of handled Div actions with their observers.
 */
class ActionFlow : PaymentStateSource, DeepLinkMatcher {

    /**
     * With extraBufferCapacity of 1 and no replay, tryEmit succeeds only while the buffer has
     * room; URLs emitted before any collector subscribes are dropped.
     */
    private val events: MutableSharedFlow<Uri> = MutableSharedFlow(extraBufferCapacity = 1)

    override fun observeState(): Flow<Uri> {
        return events
    }

    override fun matches(event: Uri): Boolean {
        // Returns false when the one-slot buffer is still full, so a burst of actions may lose
        // URLs instead of suspending the caller.
        return events.tryEmit(event)
    }
}
