/*
 * Identifies an episode, with an optional card, serial and episode number.
 */
package app.sync.serial

class EpisodeLocator(
    val episodeUuid: String,
    val cardUuid: String?,
    val serialUuid: String?,
    val episodeNumber: Int?,
)
