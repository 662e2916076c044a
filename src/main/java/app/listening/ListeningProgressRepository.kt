package app.listening

/**
 * The listening progress of audio documents: kept in the local database, merged with the progress
 * the server reports, and sent on to the server.
 */
interface ListeningProgressRepository {

    /** Syncs the audiobooks' listening progress with the server; true when it went through. */
    suspend fun getLastAudiobookProgress(): Boolean

    /**
     * Merges a progress the server reports with the local one for its document; the result holds
     * the progress that counts (the later one) and whether it was written.
     */
    suspend fun syncProgress(listeningProgress: ListeningProgress): Result<ActualProgress>

    /** Writes a progress of local listening and its listening record; true when both were written. */
    suspend fun sendProgress(progress: AudioProgressRecord): Result<Boolean>
}
