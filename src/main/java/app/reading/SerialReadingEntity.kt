/*
 * Records one reading event for a serial episode: its cfiStart to cfiEnd span, time, consumption
 * type and time zone, with optional timeSpent and sessionId.
 */
package app.reading

import com.lanvivan.data.sync.reading.ConsumptionType

data class SerialReadingEntity(
    val id: Long = 0,
    val serialUuid: String,
    val episodeUuid: String,
    val episodeDocumentUuid: String,
    val cfiStart: String,
    val cfiEnd: String,
    val timestamp: Long,
    val consumptionType: ConsumptionType,
    val timeZone: String,
    val timeSpent: Long?,
    val sessionId: String?
)
