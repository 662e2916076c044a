package app.progress.sync

import app.book.model.EpisodeInfo
import com.lanvivan.feature.cfi.CfiRange

/**
 * Saves a reading session of a book or, when [episodeInfo] is given, of a serial's episode
 * ([RenleNexDispatcher] is the implementation).
 */
interface SaveReadingUseCase {

    suspend fun syncReading(
        bookUuid: String,
        documentUuid: String,
        episodeInfo: EpisodeInfo?,
        range: CfiRange,
        isSynthesis: Boolean,
        percent: Int?,
        unused: String,
        readAt: Long?,
        fragment: String,
    )
}
