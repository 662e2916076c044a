/*
 * Immutable record of one listened span of an audiobook: paired from/to seconds, track index,
 * speed multiplier, device, time zone and session; only subscriptionCountry has a default.
 */
package app.book.model

data class Listening(
    val uuid: String,
    val audiobookUuid: String,
    val audioCardUuid: String,
    val documentUuid: String?,
    val audioImportUrn: String,
    val fromTrackSec: Int,
    val toTrackSec: Int,
    val fromSec: Int,
    val toSec: Int,
    val trackIndex: Int,
    val listenedAtSec: Int,
    val speedMultiplier: Float,
    val subscriptionCountry: String? = null,
    val deviceId: String?,
    val timeZone: String,
    val timeSpent: Long?,
    val sessionId: String?,
)
