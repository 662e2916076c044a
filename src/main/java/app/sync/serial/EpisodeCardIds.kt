/*
 * Pairs an episode UUID with a card UUID for error reports.
 */
package app.sync.serial

class EpisodeCardIds(
    val episodeUuid: String,
    val cardUuid: String,
)
