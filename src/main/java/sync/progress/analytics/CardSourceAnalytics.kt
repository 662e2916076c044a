/*
 * Builds the card source payload, writing a null parentUuid or episodesCount as the string "null"
 * so every map value stays non-null.
 */
package sync.progress.analytics

fun cardSourceToMap(params: CardSourceParams): Map<String, Any> {
    return mapOf(
        "bookUuid" to params.bookUuid,
        "cardUuid" to params.cardUuid,
        "parentUuid" to params.parentUuid.nullToString(),
        "episodesCount" to params.episodesCount.nullToString(),
    )
}
