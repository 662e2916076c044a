/*
 * Holds one comic book progress report: the viewed page number, when and in which time zone it was
 * viewed, and an optional session and time spent.
 */
package app.graphql.input

import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.ConsumptionType

data class ComicbookProgressUpdatedInput(
    val consumptionType: ConsumptionType,
    val documentUuid: String,
    val pageNumber: Int,
    val sessionId: Optional<String>,
    val timespent: Optional<Int>,
    val timezoneId: String,
    val uuid: String,
    val viewedAt: ZonedDate
)
