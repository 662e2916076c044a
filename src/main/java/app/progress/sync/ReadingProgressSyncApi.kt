package app.progress.sync

/**
 * Reading progress of text books: saves local reading sessions, merges progress from the server with
 * the stored one and sends what is not yet synced ([ReadingProgressSync] is the implementation).
 */
interface ReadingProgressSyncApi {

    suspend fun syncTextbook(): Boolean

    suspend fun syncReadingProgress(session: ReadingSession2): Result<Boolean>

    suspend fun syncContent(content: ReadingProgress2.BookProgress2): Result<TaggedProgress>
}
