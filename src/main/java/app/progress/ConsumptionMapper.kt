/*
 * Converts a stored comic viewing entity into the GraphQL progress-update input, mapping the
 * consumption type through ReadingDtoMapper and computing the view time in the entity's own time
 * zone.
 */
package app.progress

import app.comics.ComicViewingEntity
import app.graphql.input.ComicbookProgressUpdatedInput
import app.progress.sync.ReadingDtoMapper
import app.sync2.DateConverter
import com.apollographql.apollo3.api.Optional

object ConsumptionMapper {

    fun ComicViewingEntity.toRecord(): ComicbookProgressUpdatedInput {
        return ComicbookProgressUpdatedInput(
            consumptionType = with(ReadingDtoMapper) { consumptionType.mapConsumptionType() },
            documentUuid = documentUuid,
            pageNumber = pageNumber,
            timespent = Optional.present(timeSpent.toInt()),
            sessionId = Optional.present(sessionId),
            timezoneId = timeZone,
            uuid = comicbookUuid,
            viewedAt = DateConverter.atZone(viewedAt, timeZone),
        )
    }
}
