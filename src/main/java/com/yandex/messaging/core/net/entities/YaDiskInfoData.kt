/*
 * Disk space figures from snake_case JSON; trash_space may be null, while total_space and
 * used_space are required.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YaDiskInfoData(
    @Json(name ="trash_space") val trashSize: Long?,
    @Json(name ="total_space") val totalSpace: Long,
    @Json(name ="used_space") val usedSpace: Long
)
