/*
 * Turns EpisodeCardIds into a two-key string map for error reports.
 */
package app.sync.serial

fun EpisodeCardIds.toMap(): Map<String, String> {
    return mapOf(
        "episodeUuid" to episodeUuid,
        "cardUuid" to cardUuid,
    )
}
