/*
 * Converts comic progress between the sync models and their stored rows. On the way in, the nested
 * position (page number and viewing time) is split into flat entity fields; toComicUpdate rebuilds
 * it. The object holds no state.
 */
package app.progress

import app.comics.ComicProgressEntity
import app.comics.ComicViewingEntity
import java.util.TimeZone

/**
 * Converts between comic sync models and their stored entities.
 */
object SyncModelMapper {

    /** Merges a remote [progress] into the existing [entity]. */
    fun mergeComicProgress(entity: ComicProgressEntity, progress: ViewingProgress): ComicProgressEntity {
        // Only the listed fields change, so the entity keeps its own comicbookUuid even if the
        // remote progress names another one.
        return entity.copy(
            documentUuid = progress.documentUuid,
            pageNumber = progress.position.pageNumber,
            viewedAt = progress.position.viewedAt,
            percent = progress.percent,
            source = progress.source,
        )
    }

    /**
     * Builds a fresh progress row from a local update. Consumption type, time spent and session id
     * are left out here; readingSessionOf puts them in the viewing row instead.
     */
    fun toComicProgress(update: ComicViewingUpdate): ComicProgressEntity {
        return ComicProgressEntity(
            comicbookUuid = update.comicbookUuid,
            documentUuid = update.documentUuid,
            pageNumber = update.position.pageNumber,
            viewedAt = update.position.viewedAt,
            percent = update.percent,
            source = update.source,
        )
    }

    /**
     * Same mapping as toComicProgress, but from a remote ViewingProgress.
     */
    fun toComicProgressFromUpdate(progress: ViewingProgress): ComicProgressEntity {
        return ComicProgressEntity(
            comicbookUuid = progress.comicbookUuid,
            documentUuid = progress.documentUuid,
            pageNumber = progress.position.pageNumber,
            viewedAt = progress.position.viewedAt,
            percent = progress.percent,
            source = progress.source,
        )
    }

    fun readingSessionOf(update: ComicViewingUpdate): ComicViewingEntity {
        // The time zone is read from the device default when this runs, not taken from the update.
        return ComicViewingEntity(
            comicbookUuid = update.comicbookUuid,
            documentUuid = update.documentUuid,
            pageNumber = update.position.pageNumber,
            viewedAt = update.position.viewedAt,
            timeZone = TimeZone.getDefault().id,
            consumptionType = update.consumptionType,
            timeSpent = update.timeSpent,
            sessionId = update.sessionId,
        )
    }

    /**
     * Reverses toComicProgressFromUpdate by putting pageNumber and viewedAt back into one
     * ComicTimestamp.
     */
    fun toComicUpdate(entity: ComicProgressEntity): ViewingProgress {
        return ViewingProgress(
            comicbookUuid = entity.comicbookUuid,
            documentUuid = entity.documentUuid,
            position = ComicTimestamp(
                pageNumber = entity.pageNumber,
                viewedAt = entity.viewedAt,
            ),
            source = entity.source,
            percent = entity.percent,
        )
    }
}
