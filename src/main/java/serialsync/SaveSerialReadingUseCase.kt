package serialsync

import app.progress.sync.CfiLocation
import app.progress.sync.DocumentPosition
import app.progress.sync.RenleNexRequest
import app.sync.Clock
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.cfi.CfiRange
import javax.inject.Inject
import plus.auth.AuthRepository

/**
 * Saves a reading of a serial's episode: the serial counterpart of SaveReadingUseCase2, handing the
 * request to the serial progress repository.
 */
class SaveSerialReadingUseCase @Inject constructor(
    private val repository: AuthRepository,
    private val timeProvider: Clock
) {

    /**
     * [page] is the episode's position in the serial; [readAt] (the time spent) and [fragment]
     * (the session id) travel with the request as given.
     */
    suspend fun saveSerialReading(
        serialUuid: String,
        episodeUuid: String,
        episodeDocumentUuid: String,
        page: Int,
        range: CfiRange,
        isSynthesis: Boolean,
        percent: Int?,
        readAt: Long?,
        fragment: String
    ) {
        val consumptionType = if (isSynthesis) ConsumptionType.SYNTHESIS else ConsumptionType.CONSUMPTION
        val source = when (consumptionType) {
            ConsumptionType.CONSUMPTION -> ProgressSource.LOCAL_CONSUMPTION
            ConsumptionType.SYNTHESIS -> ProgressSource.LOCAL_SYNTHESIS
        }
        val request = RenleNexRequest(
            serialUuid = serialUuid,
            episodeUuid = episodeUuid,
            episodeDocumentUuid = episodeDocumentUuid,
            progress = page,
            position = DocumentPosition(
                cfi = CfiLocation(
                    start = range.start.toString(),
                    end = range.end.toString()
                ),
                readAt = timeProvider.currentTimeMillis()
            ),
            source = source,
            page = percent,
            consumptionType = consumptionType,
            timestamp = readAt,
            syncId = fragment
        )
        repository.register(request)
    }
}
