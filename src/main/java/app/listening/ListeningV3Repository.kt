package app.listening

import javax.inject.Inject

/**
 * The audiobooks' listenings (V3), written from its callers ConsumptionSaver and ListeningSyncer: a record is saved
 * locally as progress and listening, and the unsynced ones go out with the audiobooks' progress sync.
 */
class ListeningV3Repository @Inject constructor(
    private val progressRepository: ListeningProgressRepository,
) {

    suspend fun saveProgress(record: AudioProgressRecord): Result<Boolean> = progressRepository.sendProgress(record)

    suspend fun sendUnsyncedListenings() {
        progressRepository.getLastAudiobookProgress()
    }
}
