/*
 * Payload for the case where an update replaces local progress, with the same keys as
 * localMoreActualToMap. The differences here are update minus local, so the signs are flipped; for
 * example, a readAt of 1200 over a local timestamp of 1000 gives a timestampsDiff of 200.
 */
package sync.progress.analytics

fun localOverriddenToMap(params: LocalProgressOverriddenParams): Map<String, Any> {
    return mapOf(
        "bookUuid" to params.local.bookUuid,
        "documentUuid" to params.local.documentUuid,
        "localTimestamp" to params.local.timestamp,
        "updateTimestamp" to params.update.position.readAt,
        "timestampsDiff" to params.update.position.readAt - params.local.timestamp,
        "localPercent" to params.local.percent,
        "updatePercent" to params.update.percent,
        "percentDiff" to params.update.percent - params.local.percent,
        "localSource" to params.local.source.toProgressSourceValue(),
        "remoteSource" to params.update.source.toProgressSourceValue(),
    )
}
