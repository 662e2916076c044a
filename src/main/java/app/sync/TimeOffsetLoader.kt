package app.sync

/**
 * Loads the time of a trusted server.
 */
internal interface TimeOffsetLoader {
    suspend fun load(): NtpResult
}
