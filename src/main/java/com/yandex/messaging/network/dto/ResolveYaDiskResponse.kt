/*
 * Moshi-mapped response carrying resolved files, or an error code and message; every field may be
 * absent.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveYaDiskResponse(
    @Json(name = "files")
    val files: List<ResolvedYaDiskFile>?,
    @Json(name = "code")
    val code: String?,
    @Json(name = "message")
    val message: String?
)
