/*
 * Turns the parameters of a book-open request into a flat analytics map, with the reading progress
 * nested as a child map. toEventParams is the entry point, progressParams picks a builder by
 * ReadingProgress subtype, and each builder puts a string under the "type" key that names the
 * shape of its map.
 */
package app.analytics.events

import app.progress.sync.ReadingProgress
import sync.progress.analytics.nullToString
import sync.progress.analytics.toProgressSourceValue

object BookOpenMapper {

    /**
     * Only some values go through nullToString; synthesisSource, bookmark,
     * historyPositionToAddCfi, quoteCfi and chapterId go in as they are, so those entries may hold
     * null.
     */
    fun toEventParams(params: BookOpenParams): Map<String, Any?> = mapOf(
        "bookUuid" to params.book.uuid,
        "documentUuid" to nullToString(params.book.card?.documentUuid),
        "serialUuid" to nullToString(params.serial?.uuid),
        "progress" to nullToString(
            params.book.progressOrDefault?.let { progressParams(it) }
        ),
        "openSource" to nullToString(params.openSource),
        "cfi" to nullToString(params.cfi),
        "synthesisSource" to params.synthesisSource?.eventValue,
        "bookmark" to params.bookmark,
        "historyPositionToAddCfi" to params.historyPositionToAddCfi,
        "illuminateCfi" to params.illuminate,
        "quoteCfi" to params.quote?.cfi,
        "chapterId" to params.chapter?.id
    )

    fun bookProgressParams(textBook: ReadingProgress.TextBook): Map<String, Any?> = mapOf(
        "type" to "book",
        "cfi" to textBook.cfi,
        "readAt" to textBook.readAt,
        "percent" to textBook.percent,
        "source" to textBook.source.toProgressSourceValue()
    )

    /**
     * The episode's progress is nested as a full book map, so a serial yields type "serial" with
     * an inner map of type "book".
     */
    fun serialParams(serial: ReadingProgress.TextSerial): Map<String, Any?> = mapOf(
        "type" to "serial",
        "episodeNumber" to serial.episodeNumber,
        "episodeUuid" to serial.episodeUuid,
        "episodeProgress" to bookProgressParams(serial.episodeProgress)
    )

    fun inProgressEpisodeParams(
        inProgress: ReadingProgress.ReadingState.InProgress
    ): Map<String, Any?> = mapOf(
        "type" to "episode.inProgress",
        "episodeProgress" to bookProgressParams(inProgress.episodeProgress)
    )

    fun finishedEpisodeParams(
        finished: ReadingProgress.ReadingState.Finished
    ): Map<String, Any?> = mapOf(
        "type" to "episode.finished"
    )

    fun unreadEpisodeParams(
        unread: ReadingProgress.ReadingState.Unread
    ): Map<String, Any?> = mapOf(
        "type" to "episode.unread"
    )

    /**
     * This when is an expression, so it must cover every ReadingProgress subtype; adding a subtype
     * means adding a branch here.
     */
    fun progressParams(progress: ReadingProgress): Map<String, Any?> = when (progress) {
        is ReadingProgress.TextBook -> bookProgressParams(progress)
        is ReadingProgress.TextSerial -> serialParams(progress)
        is ReadingProgress.ReadingState.InProgress -> inProgressEpisodeParams(progress)
        is ReadingProgress.ReadingState.Finished -> finishedEpisodeParams(progress)
        is ReadingProgress.ReadingState.Unread -> unreadEpisodeParams(progress)
    }
}
