package app.sync.serial

/**
 * Nullable fields go through orNullLiteral so each key always carries a printable value.
 */
fun EpisodeLocator.toMap(): Map<String, Any?> {
    return mapOf(
        "episodeUuid" to episodeUuid,
        "cardUuid" to cardUuid.orNullLiteral(),
        "serialUuid" to serialUuid.orNullLiteral(),
        "episodeNumber" to episodeNumber.orNullLiteral(),
    )
}
