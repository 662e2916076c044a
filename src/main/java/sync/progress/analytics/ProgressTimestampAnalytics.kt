/*
 * Compares an incoming session's readAt with the last stored progress timestamp. The difference is
 * last minus update, so a stored timestamp of 500 and a readAt of 300 give 200. The book key is
 * written as "book_uuid", in contrast to the camelCase of the other keys.
 */
package sync.progress.analytics

fun progressTimestampToMap(params: ProgressTimestampParams): Map<String, Any> {
    val position = params.latestUpdate.position
    return mapOf(
        "book_uuid" to params.latestUpdate.bookUuid,
        "documentUuid" to params.latestUpdate.documentUuid,
        "updateTimestamp" to position.readAt,
        "lastTimestamp" to params.lastProgress.timestamp,
        "timestampDiff" to params.lastProgress.timestamp - position.readAt,
    )
}
