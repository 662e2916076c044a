/*
 * Converts stored progress entities into ReadingProgress values and resolves where a serial's
 * progress leaves a given episode. CfiRange joins the CFI start and end strings into one range
 * string.
 */
package app.progress.sync

import app.book.model.Book2
import app.progress.sync.ReadingProgress.ReadingState
import app.progress.sync.ReadingProgress.TextBook
import app.progress.sync.ReadingProgress.TextSerial
import app.reading.SerialProgressEntity
import app.sync.reading.BookProgressEntity
import com.lanvivan.feature.cfi.CfiRange

/**
 * Returns null when the episode has no extraInfo and is not the episode the progress points to.
 */
fun toState(progress: TextSerial, episode: Book2): ReadingState? = progress.resolveState(episode)

private fun TextSerial.resolveState(episode: Book2): ReadingState? {
    // Episodes before the one being read count as finished, later ones as unread
    return episode.extraInfo?.run {
        when {
            // Example: with episodeNumber 5, an episode at position 2 is Finished, one at 7 is
            // Unread, and one at 5 carries the episode's TextBook progress.
            this.episodePosition < episodeNumber -> ReadingState.Finished(source)
            this.episodePosition > episodeNumber -> ReadingState.Unread(source)
            else -> ReadingState.InProgress(episodeProgress)
        }
    } ?: if (episode.uuid == episodeUuid) {
        ReadingState.InProgress(episodeProgress)
    } else {
        null
    }
}

/**
 * Both builders give the same string; the second takes the bounds from a CfiLocation.
 */
fun buildCfiRange(start: String, end: String): String =
    CfiRange.parse(start, end).toCfi().toString()

fun buildCfiRangeOf(cfi: CfiLocation): String =
    CfiRange.parse(cfi.start, cfi.end).toCfi().toString()

fun BookProgressEntity.toTextBook(): TextBook = TextBook(
    cfi = buildCfiRange(cfiStart, cfiEnd),
    percent = percent,
    readAt = timestamp,
    source = source,
    documentUuid = documentUuid
)

/**
 * The inner TextBook takes episodeDocumentUuid, so serial progress points at the episode's
 * document.
 */
fun SerialProgressEntity.toTextSerial(): TextSerial = TextSerial(
    episodeUuid = episodeUuid,
    episodeNumber = episodeNumber,
    episodeProgress = TextBook(
        cfi = buildCfiRange(cfiStart, cfiEnd),
        percent = percent,
        readAt = timestamp,
        source = source,
        documentUuid = episodeDocumentUuid
    )
)
