/*
 * Turns a page position in a comic into a progress update and passes it to the repository in one
 * suspend call. The update is stamped with the current time and carries a percentage derived from
 * the page and the comic's page count.
 */
package app.progress

import app.book.model.Comicbook
import app.sync.Clock
import com.lanvivan.data.sync.comic.ComicProgressSource
import com.lanvivan.data.sync.reading.ConsumptionType
import javax.inject.Inject
import sync.progress2.percentClamped

class ComicProgressSaver @Inject constructor(
    private val repository: ProgressRepository,
    private val timeProvider: Clock
) : ProgressSaver<Comicbook> {

    override suspend fun saveProgress(
        content: Comicbook,
        position: Int,
        documentUuid: String,
        readingTime: Long,
        sessionUuid: String
    ) {
        val update = ComicViewingUpdate(
            comicbookUuid = content.uuid,
            documentUuid = documentUuid,
            position = ComicTimestamp(
                pageNumber = position,
                viewedAt = timeProvider.currentTimeMillis()
            ),
            source = ComicProgressSource.LOCAL_CONSUMPTION,
            percent = percentClamped(pageNumber = position, pagesCount = content.pagesCount),
            consumptionType = ConsumptionType.CONSUMPTION,
            sessionId = sessionUuid,
            timeSpent = readingTime
        )
        repository.syncProgress(update)
    }
}
