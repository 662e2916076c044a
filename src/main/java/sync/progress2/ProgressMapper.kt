/*
 * Maps a book's library card to a reading progress value picked by book kind: HTML books get a CFI
 * position, serials get the episode and position plus a CFI, and serial episodes get a read state.
 * Each value is tagged as coming from the card.
 */
package sync.progress2

import app.book.model.Book2
import app.progress.sync.ReadingProgress
import com.lanvivan.core.model.ICard
import com.lanvivan.core.model.LibraryCard
import com.lanvivan.data.sync.reading.ProgressSource
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Маппинг LibraryCard -> ReadingProgress
 */
object ProgressMapper {

    /**
     * Null when the card has no CFI. The percent is the card's progress as is, and the read time
     * is converted from seconds to milliseconds.
     */
    private fun LibraryCard.toCfiProgress() = cfi?.let {
        ReadingProgress.TextBook(
            cfi = it,
            percent = progress,
            fragment = fragment,
            source = ProgressSource.CARD,
            readAt = createdAt.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            documentUuid = documentUuid,
        )
    }

    /**
     * Null if the episode uuid, the position or the CFI is missing, so a serial needs all three.
     */
    private fun LibraryCard.toPageProgress() = run {
        val episodeUuid = currentEpisodeUuid ?: return@run null
        val pageNumber = currentEpisodePosition ?: return@run null
        ReadingProgress.TextSerial(
            episodeUuid = episodeUuid,
            episodeNumber = pageNumber,
            episodeProgress = toCfiProgress() ?: return@run null
        )
    }

    /**
     * Null for a book without a card or of none of these kinds; the first flag that matches wins.
     */
    fun Book2.toProgress() = card?.run {
        when {
            isHtml -> toCfiProgress()
            isSerial -> toPageProgress()
            isSerialEpisode -> when (state) {
                ICard.State.PENDING -> ReadingProgress.ReadingState.Unread(ProgressSource.CARD)
                // Without a CFI, the state falls back to the card's progress value.
                ICard.State.IN_PROGRESS -> toCfiProgress()
                    ?.let { ReadingProgress.ReadingState.InProgress(it) }
                    ?: when {
                        // IN_PROGRESS со 100% считаем прочитанным
                        progress == 100 -> ReadingProgress.ReadingState.Finished(ProgressSource.CARD)
                        else -> ReadingProgress.ReadingState.Unread(ProgressSource.CARD)
                    }

                ICard.State.FINISHED -> ReadingProgress.ReadingState.Finished(ProgressSource.CARD)
            }

            else -> null
        }
    }
}
