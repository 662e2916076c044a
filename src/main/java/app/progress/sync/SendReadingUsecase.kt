package app.progress.sync

/**
 * Sends the readings that are not yet on the server.
 */
interface SendReadingUsecase {

    suspend fun sendUnsyncedReadings()

    /** The name the schedulers call it by. */
    suspend fun execute() = sendUnsyncedReadings()
}
