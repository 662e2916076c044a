/*
 * Routes a reading save to the book or the serial use case, depending on whether episode info is
 * present. Both use cases are held as Dagger Lazy, so each is created on its first get() call and
 * not when the dispatcher is injected.
 */
package app.progress.sync

import app.book.model.EpisodeInfo
import com.lanvivan.feature.cfi.CfiRange
import dagger.Lazy
import javax.inject.Inject
import serialsync.SaveSerialReadingUseCase

/**
 * > читаем, отправляем, с поддержкой v3
 */
class RenleNexDispatcher @Inject constructor(
    private val usecaseV3: Lazy<SaveReadingUseCase2>,
    private val usecaseV3Serials: Lazy<SaveSerialReadingUseCase>,
) : SaveReadingUseCase {

    override suspend fun syncReading(
        bookUuid: String,
        documentUuid: String,
        episodeInfo: EpisodeInfo?,
        range: CfiRange,
        isSynthesis: Boolean,
        percent: Int?,
        unused: String,
        readAt: Long?,
        fragment: String,
    ) {
        // this is book reading : )
        if (episodeInfo == null) {
            // A null episodeInfo means plain book reading, which is passed on to
            // SaveReadingUseCase2 unchanged.
            usecaseV3.get().saveReading(
                bookUuid = bookUuid,
                documentUuid = documentUuid,
                range = range,
                isSynthesis = isSynthesis,
                percent = percent,
                readAt = readAt,
                fragment = fragment
            )
        } else {
            // For serials, the incoming bookUuid is sent as the episode uuid, the serial uuid
            // comes from episodeInfo.parentUuid, and the page comes from episodePosition.
            usecaseV3Serials.get().saveSerialReading(
                serialUuid = episodeInfo.parentUuid,
                episodeUuid = bookUuid,
                episodeDocumentUuid = documentUuid,
                page = episodeInfo.episodePosition,
                range = range,
                isSynthesis = isSynthesis,
                percent = percent,
                readAt = readAt,
                fragment = fragment
            )
        }
    }
}
