/*
 * Describes one file in a disk resolve request, serialised under the JSON keys upload_id, name and
 * size.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveYaDiskParam(
    @Json(name = "upload_id") val uploadId: String,
    @Json(name = "name") val fileName: String,
    @Json(name = "size") val size: Long,
)
