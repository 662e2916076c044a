/*
 * Wraps the list of files sent in one disk resolve request under the JSON key files.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveYaDiskParams(
    @Json(name = "files") val files: List<ResolveYaDiskParam>,
)
