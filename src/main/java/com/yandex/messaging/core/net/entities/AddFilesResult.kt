/*
 * Moshi-mapped result for one file; every field is nullable, so absent JSON keys decode to null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFilesResult(
    @Json(name = "code") val code: Int?,
    @Json(name = "status") val status: String?,
    @Json(name = "id") val fileId: String?,
    @Json(name = "text") val text: String?
)
