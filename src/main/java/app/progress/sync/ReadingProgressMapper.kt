/*
 * Maps stored progress entities to ReadingProgress2 models. CFI start and end stay separate in a
 * CfiLocation rather than being joined into one range string as in ProgressConverters.
 */
package app.progress.sync

import app.progress.sync.ReadingProgress2.BookProgress2
import app.progress.sync.ReadingProgress2.SerialProgress
import app.reading.SerialProgressEntity
import app.sync.reading.BookProgressEntity

object ReadingProgressMapper {

    /**
     * The entity's timestamp becomes the position's readAt; percent and source carry over
     * unchanged.
     */
    fun BookProgressEntity.toTextBookProgress(): BookProgress2 =
        BookProgress2(
            bookUuid = bookUuid,
            documentUuid = documentUuid,
            position = DocumentPosition(
                cfi = CfiLocation(
                    start = cfiStart,
                    end = cfiEnd,
                ),
                readAt = timestamp
            ),
            source = source,
            percent = percent
        )

    /**
     * Keeps serialUuid and episodeDocumentUuid next to the episode identifiers, so the result
     * names both the serial and the episode's document.
     */
    fun SerialProgressEntity.toSerialProgress(): SerialProgress =
        SerialProgress(
            serialUuid = serialUuid,
            episodeUuid = episodeUuid,
            episodeDocumentUuid = episodeDocumentUuid,
            episodeNumber = episodeNumber,
            position = DocumentPosition(
                cfi = CfiLocation(
                    start = cfiStart,
                    end = cfiEnd,
                ),
                readAt = timestamp
            ),
            source = source,
            percent = percent
        )
}
