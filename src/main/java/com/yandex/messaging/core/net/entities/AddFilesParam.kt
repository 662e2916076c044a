/*
 * One file entry, serialized as a JSON object with a single location key.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddFilesParam(
    @Json(name = "location")
    val location: String
)
