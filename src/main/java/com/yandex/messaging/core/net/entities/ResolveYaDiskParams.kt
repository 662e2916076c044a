/*
 * Request body carrying a list of ResolveYaDiskParam entries under the key files.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveYaDiskParams(
        @Json(name = "files") val files: List<ResolveYaDiskParam>
)
