/*
 * Holds the shared helpers for the analytics payloads, which make values map-safe and turn enums
 * into fixed strings, along with the two first-local-progress payload builders.
 */
package sync.progress.analytics

import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ProgressSource

/**
 * Swaps null for the string "null" so the value fits a Map<String, Any>; any non-null value is
 * returned unchanged.
 */
fun Any?.nullToString(): Any {
    return this ?: "null"
}

fun ConsumptionType.toConsumptionTypeValue(): String {
    // This when has no else branch, so adding a ConsumptionType constant will not compile until it
    // is given a string here.
    return when (this) {
        ConsumptionType.CONSUMPTION -> "consumption"
        ConsumptionType.SYNTHESIS -> "synthesis"
    }
}

fun ProgressSource.toProgressSourceValue(): String {
    // The strings sent to analytics do not always match the constant names: SYNC is reported as
    // "remote_sync".
    return when (this) {
        ProgressSource.LOCAL_SYNTHESIS -> "local_synthesis"
        ProgressSource.LOCAL_CONSUMPTION -> "local_consumption"
        ProgressSource.REMOTE_GQL -> "remote_gql"
        ProgressSource.SYNC -> "remote_sync"
        ProgressSource.CARD -> "card"
        ProgressSource.LOCAL_GQL -> "local_gql"
    }
}

/**
 * Unlike toFirstLocalProgressMap, this payload has no consumptionType, because only the session
 * side carries one.
 */
fun toFirstLocalProgressFromRemoteMap(params: FirstLocalProgressFromRemote): Map<String, Any> {
    return mapOf(
        "bookUuid" to params.progress.bookUuid,
        "documentUuid" to params.progress.documentUuid,
        "timestamp" to params.progress.position.readAt,
        "source" to params.progress.source.toProgressSourceValue()
    )
}

fun toFirstLocalProgressMap(params: FirstLocalProgress): Map<String, Any> {
    return mapOf(
        "bookUuid" to params.progress.bookUuid,
        "documentUuid" to params.progress.documentUuid,
        "timestamp" to params.progress.position.readAt,
        "source" to params.progress.source.toProgressSourceValue(),
        "consumptionType" to params.progress.consumptionType.toConsumptionTypeValue(),
    )
}
