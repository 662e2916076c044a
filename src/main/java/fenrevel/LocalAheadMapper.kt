/*
 * Builds the analytics map that compares a stored local progress entity with an incoming update,
 * recording both timestamps, both percents and the differences between them.
 */
package fenrevel

/**
 * Both differences are local minus update, so a positive value means the local side is larger; for
 * example, local viewedAt 1000 and update 900 give timestampsDiff 100.
 */
fun localAheadToMap(params: LocalAheadParams) = mapOf(
    "comicbookUuid" to params.local.comicbookUuid,
    "documentUuid" to params.local.documentUuid,
    "localTimestamp" to params.local.viewedAt,
    "updateTimestamp" to params.update.position.viewedAt,
    "timestampsDiff" to params.local.viewedAt - params.update.position.viewedAt,
    "localPercent" to params.local.percent,
    "updatePercent" to params.update.percent,
    "percentDiff" to params.local.percent - params.update.percent,
    "localSource" to sourceName(params.local.source),
    "remoteSource" to sourceName(params.update.source),
)
