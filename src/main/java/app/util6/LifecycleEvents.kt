package app.util6

/**
 * An activity was resumed or paused, or is saving its state: pending updates are flushed, debounced
 * by [SyncRequests].
 */
fun onLifecycleEvent() = SyncRequests.requestFlush()
