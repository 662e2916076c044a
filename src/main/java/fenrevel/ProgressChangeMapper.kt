package fenrevel

import sync.progress.analytics.ProgressAnalytics

/**
 * A missing current entry is passed through nullToString rather than left as a null value.
 */
fun progressChangeToMap(change: ProgressChange) = mapOf<String, Any?>(
    "current" to ProgressAnalytics.nullToString(change.current?.let { current ->
        mapOf(
            "comicbookUuid" to current.comicbookUuid,
            "documentUuid" to current.documentUuid,
        )
    }),
    "update" to mapOf(
        "comicbookUuid" to change.update.comicbookUuid,
        "documentUuid" to change.update.documentUuid,
    ),
)
