/*
 * Thresholds on record count, batch size, record age and locally stored records for flushing.
 */
package io.appmetrica.analytics.locationinternal.impl

data class LocationFlushingArguments(
    val recordsCountToForceFlush: Int,
    val maxBatchSize: Int,
    val maxAgeToForceFlush: Long,
    val maxRecordsToStoreLocally: Int,
)
