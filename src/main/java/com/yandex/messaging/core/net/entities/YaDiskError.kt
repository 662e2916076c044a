/*
 * Error body with three required strings, message, description and error, read by a
 * Moshi-generated adapter.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YaDiskError(
    @Json(name = "message") val message: String,
    @Json(name = "description") val description: String,
    @Json(name = "error") val error: String
)
