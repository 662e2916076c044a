/*
 * Converts between a book's or serial's stored ReadingProgress and the ReadingProgress2 sync
 * entries. On the way out, the public functions read Book2.progressV3 and keep only the matching
 * text variant. They parse and collapse its CFI range and write its start and end as strings into
 * a CfiLocation. On the way in, the CfiLocation is passed to buildCfiRangeOf to rebuild the CFI,
 * and the other fields are copied across unchanged.
 */
package app.progress.sync

import app.book.model.Book2
import com.lanvivan.feature.cfi.toCfi

fun toSyncProgress(book: Book2): ReadingProgress2.BookProgress2? = buildProgressEntry(book)

fun toSyncBookmark(book: Book2): ReadingProgress2.SerialProgress? = buildPositionEntry(book)

fun toReadingProgress(progress: ReadingProgress2.BookProgress2): ReadingProgress = toContentModel(progress)

/**
 * Rebuilds the episode's TextBook progress from a sync entry, and the serial-level percent becomes
 * the episode's percent.
 */
fun ReadingProgress2.SerialProgress.toTextSerial(): ReadingProgress.TextSerial {
    return ReadingProgress.TextSerial(
        episodeUuid = episodeUuid,
        episodeNumber = episodeNumber,
        episodeProgress = ReadingProgress.TextBook(
            cfi = buildCfiRangeOf(position.cfi),
            percent = percent,
            source = source,
            readAt = position.readAt,
            documentUuid = episodeDocumentUuid
        )
    )
}

private fun buildProgressEntry(book: Book2): ReadingProgress2.BookProgress2? {
    // Only text-book progress is synced, so any other progressV3 type or null yields null. A
    // missing documentUuid below also yields null.
    val textProgress = book.progressV3 as? ReadingProgress.TextBook ?: return null
    // The parsed range is collapsed first, and the start and end of the collapsed range become the
    // CfiLocation bounds.
    val range = textProgress.cfi.toCfi().cfiRange.toCollapsedCfi()
    return ReadingProgress2.BookProgress2(
        bookUuid = book.uuid,
        documentUuid = textProgress.documentUuid ?: return null,
        position = DocumentPosition(
            cfi = CfiLocation(
                start = range.start.toString(),
                end = range.end.toString()
            ),
            readAt = textProgress.readAt
        ),
        source = textProgress.source,
        percent = textProgress.percent
    )
}

private fun buildPositionEntry(book: Book2): ReadingProgress2.SerialProgress? {
    // Only serial text progress qualifies. The position, source and document come from the
    // episode, but percent is taken from the serial-level progress.
    val serialProgress = book.progressV3 as? ReadingProgress.TextSerial ?: return null
    val range = serialProgress.episodeProgress.cfi.toCfi().cfiRange.toCollapsedCfi()
    val episodeProgress = serialProgress.episodeProgress
    return ReadingProgress2.SerialProgress(
        serialUuid = book.uuid,
        episodeUuid = serialProgress.episodeUuid,
        episodeDocumentUuid = episodeProgress.documentUuid ?: return null,
        episodeNumber = serialProgress.episodeNumber,
        position = DocumentPosition(
            cfi = CfiLocation(
                start = range.start.toString(),
                end = range.end.toString()
            ),
            readAt = episodeProgress.readAt
        ),
        source = episodeProgress.source,
        percent = serialProgress.percent
    )
}

/**
 * Reverses buildProgressEntry for the fields that TextBook holds; bookUuid has no place in the
 * result and is dropped.
 */
private fun toContentModel(progress: ReadingProgress2.BookProgress2): ReadingProgress {
    return ReadingProgress.TextBook(
        cfi = buildCfiRangeOf(progress.position.cfi),
        percent = progress.percent,
        source = progress.source,
        readAt = progress.position.readAt,
        documentUuid = progress.documentUuid
    )
}
