/*
 * Converts serial reading progress between the book-side ReadingProgress2.SerialProgress model,
 * the stored SerialProgressEntity and remote RenleNexRequest payloads. Public entry points
 * delegate to private builders. The book and entity mappings flatten the nested position (CFI
 * start, CFI end, readAt) into flat columns, and progressToBook rebuilds that nesting. Remote
 * requests produce either a progress entity, which can fall back on an existing entity's percent,
 * or a SerialReadingEntity sync record stamped with the default time zone. The object holds no
 * state, so its calls can come in any order.
 */
package plus.auth

import app.progress.sync.CfiLocation
import app.progress.sync.DocumentPosition
import app.progress.sync.ReadingProgress2
import app.progress.sync.RenleNexRequest
import app.reading.SerialProgressEntity
import app.reading.SerialReadingEntity
import java.util.TimeZone

internal object ProgressMapper {

    /**
     * Updates an existing entity from book progress. serialUuid and any entity field not named in
     * the copy keep their stored values.
     */
    fun applyBookState(
        entity: SerialProgressEntity,
        progress: ReadingProgress2.SerialProgress,
    ): SerialProgressEntity = updateProgressFromBook(entity, progress)

    /**
     * Builds a fresh entity. serialUuid comes from the progress, since there is no entity to keep
     * it from.
     */
    fun bookToProgress(
        progress: ReadingProgress2.SerialProgress,
    ): SerialProgressEntity = createProgressFromBook(progress)

    /**
     * entity may be null, for example when nothing is stored yet. It is read only as a fallback
     * for percent.
     */
    fun applyRemoteProgress(
        request: RenleNexRequest,
        entity: SerialProgressEntity?,
    ): SerialProgressEntity = buildRemoteProgress(request, entity)

    /**
     * Builds a reading record from the request alone, with no stored entity involved.
     */
    fun remoteToSyncRecord(
        request: RenleNexRequest,
    ): SerialReadingEntity = buildSyncRecord(request)

    private fun updateProgressFromBook(
        entity: SerialProgressEntity,
        progress: ReadingProgress2.SerialProgress,
    ) = entity.copy(
        episodeUuid = progress.episodeUuid,
        episodeDocumentUuid = progress.episodeDocumentUuid,
        episodeNumber = progress.episodeNumber,
        cfiStart = progress.position.cfi.start,
        cfiEnd = progress.position.cfi.end,
        percent = progress.percent,
        timestamp = progress.position.readAt,
        source = progress.source,
    )

    /**
     * Reverses createProgressFromBook field by field, rebuilding DocumentPosition and CfiLocation
     * from the flat cfiStart, cfiEnd and timestamp columns.
     */
    fun progressToBook(
        entity: SerialProgressEntity,
    ): ReadingProgress2.SerialProgress = ReadingProgress2.SerialProgress(
        serialUuid = entity.serialUuid,
        episodeUuid = entity.episodeUuid,
        episodeDocumentUuid = entity.episodeDocumentUuid,
        episodeNumber = entity.episodeNumber,
        position = DocumentPosition(
            cfi = CfiLocation(
                start = entity.cfiStart,
                end = entity.cfiEnd,
            ),
            readAt = entity.timestamp,
        ),
        source = entity.source,
        percent = entity.percent,
    )

    private fun createProgressFromBook(
        progress: ReadingProgress2.SerialProgress,
    ) = SerialProgressEntity(
        serialUuid = progress.serialUuid,
        episodeUuid = progress.episodeUuid,
        episodeDocumentUuid = progress.episodeDocumentUuid,
        episodeNumber = progress.episodeNumber,
        cfiStart = progress.position.cfi.start,
        cfiEnd = progress.position.cfi.end,
        percent = progress.percent,
        timestamp = progress.position.readAt,
        source = progress.source,
    )

    private fun buildRemoteProgress(
        request: RenleNexRequest,
        entity: SerialProgressEntity?,
    ) = SerialProgressEntity(
        serialUuid = request.serialUuid,
        episodeUuid = request.episodeUuid,
        episodeDocumentUuid = request.episodeDocumentUuid,
        episodeNumber = request.progress,
        cfiStart = request.position.cfi.start,
        cfiEnd = request.position.cfi.end,
        percent = request.page ?: entity?.percent ?: 0,
        timestamp = request.position.readAt,
        source = request.source,
    )

    private fun buildSyncRecord(
        request: RenleNexRequest,
    ) = SerialReadingEntity(
        serialUuid = request.serialUuid,
        episodeUuid = request.episodeUuid,
        episodeDocumentUuid = request.episodeDocumentUuid,
        cfiStart = request.position.cfi.start,
        cfiEnd = request.position.cfi.end,
        timestamp = request.position.readAt,
        consumptionType = request.consumptionType,
        timeZone = TimeZone.getDefault().id,
        timeSpent = request.timestamp,
        sessionId = request.syncId,
    )
}
