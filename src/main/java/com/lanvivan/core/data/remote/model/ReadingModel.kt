/*
 * Describes a reading span as numeric from/to bounds within a book item; Request holds such
 * readings keyed by string.
 */
package com.lanvivan.core.data.remote.model

class ReadingModel (
    val uuid: String,
    val ts: Long,
    val bookUuid: String,
    val itemUuid: String,
    val from: Double,
    val to: Double,
    val size: Int,
    val deviceId: String?,
    val timeZone: String,
) {
    class Request private constructor(val readings: Map<String, ReadingModel>) {
        companion object
    }
}
