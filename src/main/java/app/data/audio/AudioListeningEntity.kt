/*
 * Holds one listened span of an audiobook track, from fromSeconds to toSeconds at a given speed,
 * with its time, time zone and session.
 */
package app.data.audio

import com.lanvivan.data.sync.reading.ConsumptionType

data class AudioListeningEntity(
    val id: Long = 0,
    val audiobookUuid: String,
    val documentUuid: String,
    val fromSeconds: Int,
    val toSeconds: Int,
    val speedMultiplier: Float,
    val listenedAt: Long,
    val trackNumber: Int,
    val consumptionType: ConsumptionType,
    val timeZone: String,
    val timeSpent: Long?,
    val sessionId: String?
)
