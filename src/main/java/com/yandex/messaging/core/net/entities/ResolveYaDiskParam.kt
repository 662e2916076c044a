/*
 * Moshi body with three required fields: the upload id, the file name under "name", and a Long
 * size.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveYaDiskParam(
    @Json(name = "upload_id") val uploadId: String,
    @Json(name = "name") val fileName: String,
    @Json(name = "size") val size: Long
)
