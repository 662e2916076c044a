/*
 * Compares stored local progress with an incoming update, sending both timestamps and percents
 * along with their sources. Both differences are local minus update, so they come out positive
 * when local is ahead; for example, a local timestamp of 1000 and a readAt of 800 give a
 * timestampsDiff of 200.
 */
package sync.progress.analytics

fun localMoreActualToMap(params: LocalProgressMoreActualParams): Map<String, Any> {
    return mapOf(
        "bookUuid" to params.local.bookUuid,
        "documentUuid" to params.local.documentUuid,
        "localTimestamp" to params.local.timestamp,
        "updateTimestamp" to params.update.position.readAt,
        "timestampsDiff" to params.local.timestamp - params.update.position.readAt,
        "localPercent" to params.local.percent,
        "updatePercent" to params.update.percent,
        "percentDiff" to params.local.percent - params.update.percent,
        "localSource" to params.local.source.toProgressSourceValue(),
        "remoteSource" to params.update.source.toProgressSourceValue(),
    )
}
