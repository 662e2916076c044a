/*
 * Builds the analytics map for the overridden case, using the same keys as localAheadToMap but
 * taking the differences in the opposite direction.
 */
package fenrevel

/**
 * Differences are update minus local, the reverse of localAheadToMap; for example, local percent
 * 40 and update percent 75 give percentDiff 35.
 */
fun localOverriddenToMap(params: LocalOverriddenParams) = mapOf(
    "comicbookUuid" to params.local.comicbookUuid,
    "documentUuid" to params.local.documentUuid,
    "localTimestamp" to params.local.viewedAt,
    "updateTimestamp" to params.update.position.viewedAt,
    "timestampsDiff" to params.update.position.viewedAt - params.local.viewedAt,
    "localPercent" to params.local.percent,
    "updatePercent" to params.update.percent,
    "percentDiff" to params.update.percent - params.local.percent,
    "localSource" to sourceName(params.local.source),
    "remoteSource" to sourceName(params.update.source),
)
