/*
 * Converts between progress entities, listening records and listening progress. withProgress,
 * toProgress and fromProgress copy same-named fields through a ListeningPosition. toRecord and
 * toEntity unpack an AudioProgressRecord whose slots hold seconds, speed, time spent and chapter.
 */
package app.listening

import app.data.audio.AudioListeningEntity
import app.data.audio.AudioProgressEntity
import java.util.TimeZone

fun AudioProgressEntity.withProgress(progress: ListeningProgress) = copy(
    audiobookUuid = progress.audiobookUuid,
    trackNumber = progress.position.trackNumber,
    trackSeconds = progress.position.trackSeconds,
    listenedAt = progress.position.listenedAt,
    percent = progress.percent,
    source = progress.source
)

/**
 * Stamps the device's default time zone id at the moment of conversion, not at listenedAt.
 */
fun AudioProgressRecord.toRecord() = AudioListeningEntity(
    audiobookUuid = audiobookUuid,
    documentUuid = documentUuid,
    fromSeconds = audioSeconds,
    toSeconds = trackNumber,
    speedMultiplier = percent,
    listenedAt = listenedAt,
    trackNumber = chapterIndex,
    consumptionType = consumptionType,
    timeZone = TimeZone.getDefault().id,
    timeSpent = lastPosition,
    sessionId = sessionId
)

fun AudioProgressEntity.toProgress() =
    ListeningProgress(
        audiobookUuid = audiobookUuid,
        documentUuid = documentUuid,
        position = ListeningPosition(trackSeconds, trackNumber, listenedAt),
        source = source,
        percent = percent
    )

/**
 * percent comes from the existing entity, or 0 when none is stored, because the record's own
 * percent slot holds speed. trackSeconds takes the record's trackNumber slot.
 */
fun AudioProgressRecord.toEntity(entity: AudioProgressEntity?) = AudioProgressEntity(
    audiobookUuid = audiobookUuid,
    documentUuid = documentUuid,
    trackNumber = chapterIndex,
    trackSeconds = trackNumber,
    listenedAt = listenedAt,
    percent = entity?.percent ?: 0,
    source = source,
)

fun ListeningProgress.fromProgress() = AudioProgressEntity(
    audiobookUuid = audiobookUuid,
    documentUuid = documentUuid,
    trackNumber = position.trackNumber,
    trackSeconds = position.trackSeconds,
    listenedAt = position.listenedAt,
    percent = percent,
    source = source
)
