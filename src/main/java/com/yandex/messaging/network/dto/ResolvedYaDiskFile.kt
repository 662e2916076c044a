/*
 * Moshi-mapped file entry pairing an upload id with its upload URL; both are required.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolvedYaDiskFile(
    @Json(name = "upload_id")
    val uploadId: String,
    @Json(name = "upload_url")
    val uploadUrl: String
)
