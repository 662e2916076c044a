/*
 * Response holding an optional files list plus optional code and message strings; any may be
 * absent.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveYaDiskResponse(
        @Json(name = "files") val files: List<ResolvedYaDiskFile>?,
        @Json(name = "code") val code: String?,
        @Json(name = "message") val message: String?) {
}
