/*
 * Converts nullable values and sync enums into the plain values placed in analytics maps, and
 * builds the maps for both first-progress events.
 */
package app.sync.serial

import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource

/**
 * Returns the receiver unchanged, or the string "null" when it is null, so map values are never
 * real nulls.
 */
fun Any?.orNullLiteral(): Any {
    return this ?: "null"
}

fun ConsumptionType.consumptionTypeName(): String {
    // This when has no else branch, so adding a ConsumptionType constant stops compilation until
    // that constant is given a name.
    return when (this) {
        ConsumptionType.CONSUMPTION -> "consumption"
        ConsumptionType.SYNTHESIS -> "synthesis"
    }
}

fun ProgressSource.progressSourceName(): String {
    return when (this) {
        ProgressSource.LOCAL_SYNTHESIS -> "local_synthesis"
        ProgressSource.LOCAL_CONSUMPTION -> "local_consumption"
        ProgressSource.REMOTE_GQL -> "remote_gql"
        // SYNC is reported as remote_sync, while each other constant gets its own name in
        // lowercase.
        ProgressSource.SYNC -> "remote_sync"
        ProgressSource.CARD -> "card"
        ProgressSource.LOCAL_GQL -> "local_gql"
    }
}

/**
 * Takes fields straight from the remote progress and reports position.readAt as timestamp.
 */
fun RemoteFirstProgress.toMap(): Map<String, Any?> {
    return mapOf(
        "serialUuid" to progress.serialUuid,
        "episodeUuid" to progress.episodeUuid,
        "episodeDocumentUuid" to progress.episodeDocumentUuid,
        "timestamp" to progress.position.readAt,
        "source" to progress.source.progressSourceName(),
    )
}

fun FirstLocalProgress.toMap(): Map<String, Any?> {
    // Uses the same keys as RemoteFirstProgress.toMap, plus consumptionType.
    return mapOf(
        "serialUuid" to progress.serialUuid,
        "episodeUuid" to progress.episodeUuid,
        "episodeDocumentUuid" to progress.episodeDocumentUuid,
        "timestamp" to progress.position.readAt,
        "source" to progress.source.progressSourceName(),
        "consumptionType" to progress.consumptionType.consumptionTypeName(),
    )
}
