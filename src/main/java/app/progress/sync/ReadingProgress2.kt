package app.progress.sync

import com.lanvivan.data.sync.reading.ProgressSource

/**
 * Sealed, so a `when` over progress must handle both Book and Serial, and adding a subtype breaks
 * every exhaustive `when`.
 */
sealed class ReadingProgress2 {
    data class Book(
        val bookUuid: String,
        val documentUuid: String,
        val position: DocumentPosition,
        val source: ProgressSource,
        val percent: Int,
    ) : ReadingProgress2()

    /**
     * Serial carries the episode and its document separately, while Book needs only one document.
     */
    data class Serial(
        val serialUuid: String,
        val episodeUuid: String,
        val episodeDocumentUuid: String,
        val episodeNumber: Int,
        val position: DocumentPosition,
        val source: ProgressSource,
        val percent: Int,
    ) : ReadingProgress2()
}
