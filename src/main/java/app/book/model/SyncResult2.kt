package app.book.model

/**
 * The server's sync state: how many changes wait to be synced, the time before which a full sync is
 * needed, and the server's current time.
 */
data class SyncResult2(
    val count: Long,
    val fullSyncBefore: Long,
    val currentTime: Long
)
