/*
 * Holds one audio progress record with both whole-book seconds and a track number, plus chapter, a
 * float percent, consumption type and optional session data.
 */
package app.listening

import com.lanvivan.data.sync.audio.AudioProgressSource
import com.lanvivan.data.sync.reading.ConsumptionType

class AudioProgressRecord(
    val audiobookUuid: String,
    val documentUuid: String,
    val audioSeconds: Int,
    val trackNumber: Int,
    val percent: Float,
    val chapterIndex: Int,
    val listenedAt: UnixTimestampSeconds,
    val source: AudioProgressSource,
    val consumptionType: ConsumptionType,
    val lastPosition: Long?,
    val sessionId: String?,
)
