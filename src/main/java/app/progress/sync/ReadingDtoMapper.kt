/*
 * Converts stored book and serial reading records into GraphQL input objects for progress sync.
 * Both payload builders share the consumption-type mapping and build readAt with
 * DateConverter.atZone from the record's timestamp and zone id. Nullable time spent and session id
 * are wrapped with Apollo's Optional.presentIfNotNull, so a null value becomes Absent rather than
 * an explicit null.
 */
package app.progress.sync

import app.graphql.input.CfiInput
import app.graphql.input.TextSerialProgressUpdatedInput
import app.graphql.input.TextbookProgressUpdatedInput
import app.reading.SerialReadingEntity
import app.sync.reading.BookReadingEntity
import app.sync2.DateConverter
import com.apollographql.apollo3.api.Optional
import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.graphql.schema.type.ConsumptionType as GqlConsumptionType

object ReadingDtoMapper {

    /**
     * Builds the CFI range from the record's stored start and end; in this object only
     * toReadingPayload calls it.
     */
    private fun BookReadingEntity.toDto(): CfiInput {
        return CfiInput(end = this.cfiEnd, start = this.cfiStart)
    }


    /**
     * Преобразуем инфу о том, читал человек или просто синтезировал текст.
     */
    fun ConsumptionType.mapConsumptionType(): GqlConsumptionType {
        // The when is exhaustive with no else branch, so adding a ConsumptionType constant breaks
        // compilation until it is mapped here.
        return when (this) {
            ConsumptionType.CONSUMPTION -> GqlConsumptionType.CONSUMPTION
            ConsumptionType.SYNTHESIS -> GqlConsumptionType.SYNTHESIS
        }
    }

    /**
     * timespent is sent only when timeSpent is present; the Long is narrowed with toInt, so values
     * above Int range wrap.
     */
    fun SerialReadingEntity.toSyncPayload(): TextSerialProgressUpdatedInput {
        // The same zone id is used twice: once to turn the epoch timestamp into readAt and once as
        // timezoneId.
        return TextSerialProgressUpdatedInput(
            uuid = serialUuid,
            episodeUuid = episodeUuid,
            documentUuid = episodeDocumentUuid,
            cfi = CfiInput(end = cfiEnd, start = cfiStart),
            consumptionType = consumptionType.mapConsumptionType(),
            readAt = DateConverter.atZone(timestamp, timeZone),
            timezoneId = timeZone,
            timespent = Optional.presentIfNotNull(timeSpent?.toInt()),
            sessionId = Optional.presentIfNotNull(sessionId)
        )
    }

    /**
     * Mirrors the serial payload but has no episode fields; the same toInt narrowing applies to
     * timespent.
     */
    fun BookReadingEntity.toReadingPayload(): TextbookProgressUpdatedInput {
        return TextbookProgressUpdatedInput(
            uuid = bookUuid,
            documentUuid = documentUuid,
            cfi = toDto(),
            consumptionType = consumptionType.mapConsumptionType(),
            timespent = Optional.presentIfNotNull(timeSpent?.toInt()),
            readAt = DateConverter.atZone(timestamp, timeZone),
            timezoneId = timeZone,
            sessionId = Optional.presentIfNotNull(sessionId)
        )
    }
}
