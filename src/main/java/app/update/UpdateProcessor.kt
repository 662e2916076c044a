/*
 * Declares how a ContentUpdate is processed. Implementers supply the suspending processAsync, and
 * process wraps it in runBlocking for callers outside coroutines. isUpdateChanged lets callers
 * skip an update whose four compared fields all match the previous one.
 */
package app.update

import plus.features.ContentUpdate
import kotlinx.coroutines.runBlocking

/**
 * Entity to handle [ContentUpdate]
 */
interface UpdateProcessor : ViewHolderFactory {
    interface UpdateListener {
        fun onStart()
        fun onEnd()
    }

    /**
     * Returns true if any of refreshing, shared, content or query differs; all other fields of
     * ContentUpdate are ignored.
     */
    fun isUpdateChanged(newUpdate: ContentUpdate, oldUpdate: ContentUpdate): Boolean {
        return oldUpdate.refreshing != newUpdate.refreshing ||
               oldUpdate.shared != newUpdate.shared ||
               oldUpdate.content != newUpdate.content ||
               oldUpdate.query != newUpdate.query
    }

    suspend fun processAsync(update: ContentUpdate, listener: UpdateListener)

    // Blocks the calling thread until processAsync completes.
    fun process(update: ContentUpdate, listener: UpdateListener) {
        runBlocking {
            processAsync(update, listener)
        }
    }
}
