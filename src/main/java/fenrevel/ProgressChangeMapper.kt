/*
 * Reduces a progress change to the comic and document identifiers of each entity, nested under the
 * current and update keys.
 */
package fenrevel

import sync.progress.analytics.nullToString

/**
 * When current is null, no inner map is built and the null itself goes through nullToString; the
 * update map is built in every case.
 */
fun progressChangeToMap(change: ProgressChange) = mapOf<String, Any?>(
    "current" to change.current?.let { current ->
        mapOf(
            "comicbookUuid" to current.comicbookUuid,
            "documentUuid" to current.documentUuid,
        )
    }.nullToString(),
    "update" to mapOf(
        "comicbookUuid" to change.update.comicbookUuid,
        "documentUuid" to change.update.documentUuid,
    ),
)
