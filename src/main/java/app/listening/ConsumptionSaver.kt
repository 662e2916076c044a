/*
 * Saves one listening event as a local consumption record on the IO dispatcher. Before saving, it
 * reports any event whose document uuid is set but differs from its audio import urn. The record
 * is then stored through the repository, whose result is mapped to Unit so callers see only
 * success or failure.
 */
package app.listening

import app.analytics15.AudiobookParams
import app.analytics15.AudioSyncAnalytics
import app.book.model.ListeningEvent
import app.sync.Clock
import com.lanvivan.data.sync.audio.AudioProgressSource
import com.lanvivan.data.sync.reading.ConsumptionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ConsumptionSaver @Inject constructor(
    private val repository: ListeningV3Repository,
    private val timeProvider: Clock,
    private val reporter: AudioSyncAnalytics,
) : SaveListeningUseCase {
    override suspend fun saveConsumption(event: ListeningEvent): Result<Unit> = withContext(Dispatchers.IO) {
        // Report events whose document uuid differs from the imported one
        if (event.documentUuid != null && event.documentUuid != event.audioImportUrn) {
            reporter.logOutdatedDocumentUuid(
                AudiobookParams(
                    event.audiobookUuid,
                    event.audioImportUrn,
                    event.documentUuid,
                ),
            )
        }
        // Record slots hold values other than their names suggest: track seconds go to
        // audioSeconds and trackNumber, speed to percent, and time spent to lastPosition. toRecord
        // reads them back into the matching entity fields, and trackIndex 0 becomes chapter 1.
        repository.saveProgress(
            AudioProgressRecord(
                audiobookUuid = event.audiobookUuid,
                documentUuid = event.audioImportUrn,
                audioSeconds = event.fromTrackSec,
                trackNumber = event.toTrackSec,
                percent = event.speedMultiplier,
                chapterIndex = event.trackIndex + 1,
                listenedAt = timeProvider.currentTimeMillis(),
                source = AudioProgressSource.LOCAL_CONSUMPTION,
                consumptionType = ConsumptionType.CONSUMPTION,
                lastPosition = event.timeSpent,
                sessionId = event.sessionId
            ),
        ).map { }
    }
}
