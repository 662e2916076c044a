/*
 * Builds a nested payload from the current and updated progress, in which a missing current
 * progress becomes the string "null" rather than a map.
 */
package sync.progress.analytics

fun notUpdatedToMap(params: ProgressNotUpdatedParams) = mapOf(
    "current" to params.current?.let {
        mapOf(
            "bookUuid" to it.bookUuid,
            "documentUuid" to it.documentUuid,
        )
    }.nullToString(),

    "update" to mapOf(
        "bookUuid" to params.update.bookUuid,
        "documentUuid" to params.update.documentUuid,
    )
)
