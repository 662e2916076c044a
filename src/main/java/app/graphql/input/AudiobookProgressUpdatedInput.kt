/*
 * Holds one audiobook progress report: the fromSeconds to toSeconds span on a track, the playback
 * speed, the listen time and time zone, and an optional session and time spent.
 */
package app.graphql.input

import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.ConsumptionType

data class AudiobookProgressUpdatedInput(
    val consumptionType: ConsumptionType,
    val documentUuid: String,
    val fromSeconds: Int,
    val listenedAt: ZonedDate,
    val sessionId: Optional<String>,
    val speedMultiplier: Double,
    val timespent: Optional<Int>,
    val timezoneId: String,
    val toSeconds: Int,
    val trackNumber: Int,
    val uuid: String
)
