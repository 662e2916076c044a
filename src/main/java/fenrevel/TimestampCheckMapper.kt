/*
 * Builds the analytics map that compares the latest viewing update with the last stored progress.
 */
package fenrevel

/**
 * timestampDiff is last minus update, so 500 and 450 give 50, which is positive when the stored
 * timestamp is larger.
 */
fun timestampCheckToMap(params: TimestampCheckParams) = mapOf(
    "comicbookUuid" to params.latestUpdate.comicbookUuid,
    "documentUuid" to params.latestUpdate.documentUuid,
    "updateTimestamp" to params.latestUpdate.position.viewedAt,
    "lastTimestamp" to params.lastProgress.viewedAt,
    "timestampDiff" to params.lastProgress.viewedAt - params.latestUpdate.position.viewedAt,
)
