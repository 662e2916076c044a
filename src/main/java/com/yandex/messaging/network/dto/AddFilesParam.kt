/*
 * Holds one file location, written to JSON under the key location.
 */
package com.yandex.messaging.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AddFilesParam(
    @Json(name = "location") val location: String
)
