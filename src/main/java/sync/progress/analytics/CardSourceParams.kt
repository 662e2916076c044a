/*
 * Holds the card and book identifiers, where the parent and episode count are optional.
 */
package sync.progress.analytics

class CardSourceParams(
    val bookUuid: String,
    val cardUuid: String,
    val parentUuid: String?,
    val episodesCount: Int?,
)
