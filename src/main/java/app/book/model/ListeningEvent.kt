package app.book.model

/**
 * One played stretch of an audiobook, as the listening tracker records it and the consumption
 * saver stores it. Positions are in seconds; [playedAtTs] is when the stretch began, in ms.
 */
data class ListeningEvent(
    val id: String,
    val audiobookUuid: String,
    val audioCardUuid: String,
    val documentUuid: String?,
    val audioImportUrn: String,
    val fromTrackSec: Int,
    val toTrackSec: Int,
    val fromSec: Int,
    val toSec: Int,
    val trackIndex: Int,
    val timeSpent: Long?,
    val speedMultiplier: Float,
    val deviceId: String?,
    val timezone: String,
    val playedAtTs: Long,
    val sessionId: String?,
)
