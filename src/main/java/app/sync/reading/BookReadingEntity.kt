/*
 * Records one reading event for a book document: cfiStart/cfiEnd, ConsumptionType, timestamp with
 * time zone, and optional device, time spent and session; id defaults to 0.
 */
package app.sync.reading

import com.lanvivan.data.sync.reading.ConsumptionType

data class BookReadingEntity(
    val id: Long = 0,
    val bookUuid: String,
    val documentUuid: String,
    val cfiStart: String,
    val cfiEnd: String,
    val consumptionType: ConsumptionType,
    val timestamp: Long,
    val timeZone: String,
    val deviceId: String?,
    val timeSpent: Long?,
    val sessionId: String?,
)
