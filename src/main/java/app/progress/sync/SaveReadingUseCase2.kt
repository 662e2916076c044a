/*
 * Turns a caller's CFI range and flags into a ReadingSession2 and hands it to
 * ReadingProgressSyncApi for syncing. The session's position gets the current time from the
 * injected Clock. The caller's readAt value travels separately in the session and becomes
 * timeSpent when ReadingMapper builds a reading row.
 */
package app.progress.sync

import app.sync.Clock
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource
import com.lanvivan.feature.cfi.CfiRange
import javax.inject.Inject

class SaveReadingUseCase2 @Inject constructor(
    private val repository: ReadingProgressSyncApi,
    private val timeProvider: Clock
) {

    suspend fun saveReading(
        bookUuid: String,
        documentUuid: String,
        range: CfiRange,
        isSynthesis: Boolean,
        percent: Int?,
        readAt: Long?,
        fragment: String
    ) {
        // The CFI endpoints are stored as strings built with toString, and the position time comes
        // from the clock rather than from the readAt argument.
        val position = DocumentPosition(
            cfi = CfiLocation(
                start = range.start.toString(),
                end = range.end.toString()
            ),
            readAt = timeProvider.currentTimeMillis()
        )
        // The synthesis flag decides both the consumption type and the matching local progress
        // source.
        val consumptionType = if (isSynthesis) ConsumptionType.SYNTHESIS else ConsumptionType.CONSUMPTION
        val source = when (consumptionType) {
            ConsumptionType.CONSUMPTION -> ProgressSource.LOCAL_CONSUMPTION
            ConsumptionType.SYNTHESIS -> ProgressSource.LOCAL_SYNTHESIS
        }
        val progress = ReadingSession2(
            bookUuid = bookUuid,
            documentUuid = documentUuid,
            position = position,
            source = source,
            percent = percent,
            consumptionType = consumptionType,
            readAt = readAt,
            fragment = fragment
        )
        repository.syncReadingProgress(progress)
    }
}
