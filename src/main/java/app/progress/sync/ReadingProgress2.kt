package app.progress.sync

import com.lanvivan.data.sync.reading.ProgressSource

/**
 * Sealed, so a `when` over progress must handle both BookProgress2 and SerialProgress, and adding a subtype breaks
 * every exhaustive `when`.
 */
sealed class ReadingProgress2 {
    data class BookProgress2(
        val bookUuid: String,
        val documentUuid: String,
        val position: DocumentPosition,
        val source: ProgressSource,
        val percent: Int,
    ) : ReadingProgress2()

    /**
     * SerialProgress carries the episode and its document separately, while BookProgress2 needs only one document.
     */
    data class SerialProgress(
        val serialUuid: String,
        val episodeUuid: String,
        val episodeDocumentUuid: String,
        val episodeNumber: Int,
        val position: DocumentPosition,
        val source: ProgressSource,
        val percent: Int,
    ) : ReadingProgress2()
}
