/*
 * Turns comic progress updates into flat string-keyed maps for analytics events, and sourceName
 * gives each progress source a fixed lowercase label that every mapper in this package reuses for
 * its source fields.
 */
package fenrevel

import com.lanvivan.data.sync.comic.ComicProgressSource
import sync.progress.analytics.toConsumptionTypeValue

/**
 * The when lists every enum entry and has no else branch, so adding a source without a label fails
 * to compile; note that SYNC is labelled remote_sync.
 */
fun sourceName(source: ComicProgressSource): String = when (source) {
    ComicProgressSource.LOCAL_SYNTHESIS -> "local_synthesis"
    ComicProgressSource.LOCAL_CONSUMPTION -> "local_consumption"
    ComicProgressSource.REMOTE_GQL -> "remote_gql"
    ComicProgressSource.SYNC -> "remote_sync"
    ComicProgressSource.CARD -> "card"
    ComicProgressSource.LOCAL_GQL -> "local_gql"
}

/**
 * Values are typed Any, so every field read here must be non-null at compile time.
 */
fun remoteProgressToMap(params: RemoteProgressParams) = mapOf<String, Any>(
    "comicbookUuid" to params.progress.comicbookUuid,
    "documentUuid" to params.progress.comicbookUuid,
    "timestamp" to params.progress.position.viewedAt,
    "source" to sourceName(params.progress.source),
)

/**
 * Typed Any? because consumptionType may be null; in that case the entry stays in the map with a
 * null value rather than being left out.
 */
fun localProgressToMap(params: LocalProgressParams) = mapOf<String, Any?>(
    "comicbookUuid" to params.progress.comicbookUuid,
    "documentUuid" to params.progress.documentUuid,
    "timestamp" to params.progress.position.viewedAt,
    "source" to sourceName(params.progress.source),
    "consumptionType" to params.progress.consumptionType?.toConsumptionTypeValue(),
)
