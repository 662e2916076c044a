package app.progress

/**
 * The comic books' viewing progress: saves local updates, applies the server's progress and sends
 * what is pending.
 */
interface ProgressRepository {

    /** Saves a local update with its viewing; true when both were stored. */
    suspend fun syncProgress(update: ComicViewingUpdate): Result<Boolean>

    /** Applies a progress from the server unless the local one is at least as recent. */
    suspend fun applyUpdate(progress: ViewingProgress): Result<SaveResult>

    /** Sends every pending comic book progress; true when all were sent. */
    suspend fun sendPending(): Boolean
}
