/*
 * Builds the GraphQL progress-update input from a stored listening entity. listenedAt is zoned
 * with the entity's own time zone, and that zone is also sent as its id; time spent and session id
 * are sent only when non-null.
 */
package app.listening

import app.data.audio.AudioListeningEntity
import app.graphql.input.AudiobookProgressUpdatedInput
import app.progress.sync.ReadingDtoMapper
import app.sync2.DateConverter
import com.apollographql.apollo3.api.Optional

object ListeningEntityMapper {
    fun AudioListeningEntity.toModel() = AudiobookProgressUpdatedInput(
        uuid = audiobookUuid,
        documentUuid = documentUuid,
        trackNumber = trackNumber,
        fromSeconds = fromSeconds,
        toSeconds = toSeconds,
        listenedAt = DateConverter.atZone(listenedAt, timeZone),
        timezoneId = timeZone,
        speedMultiplier = speedMultiplier.toDouble(),
        consumptionType = with(ReadingDtoMapper) { consumptionType.mapConsumptionType() },
        timespent = Optional.presentIfNotNull(timeSpent?.toInt()),
        sessionId = Optional.presentIfNotNull(sessionId)
    )
}
