package app.util6

import java.util.concurrent.TimeUnit
import rx.subjects.PublishSubject

/**
 * Publishers for events indicating that a syncing process should be initiated.
 */
object SyncRequests {

    /**
     * Indicates that a full synchronization should be executed.
     */
    private val fullSyncRequests = PublishSubject.create<Unit>()

    /**
     * Indicates that pending updates should be flushed. To request this, use [requestFlush].
     * The actual flushing is debounced by 1 second.
     */
    private val flushRequests = PublishSubject.create<Unit>()

    /**
     * Requests that all pending updates should be flushed. The actual flushing is debounced by 1 second.
     */
    fun requestFlush() = flushRequests.onNext(Unit)

    /**
     * Requests a full synchronization.
     */
    fun requestFullSync() = fullSyncRequests.onNext(Unit)

    /**
     * Each call adds new subscriptions and never disposes the old ones, so calling this twice
     * makes every request run both sets of actions.
     */
    fun bind(
        onFullSyncRequestedAction: () -> Unit,
        onFlushUpdatesRequestedAction: () -> Unit
    ) {
        fullSyncRequests.subscribe { onFullSyncRequestedAction() }
        // Flush requests that arrive less than one second apart collapse into one call, made one
        // second after the last request.
        flushRequests
            .debounce(1, TimeUnit.SECONDS)
            .subscribe { onFlushUpdatesRequestedAction() }
    }

}
