/*
 * Carries a link preview's video source and size, each nullable and mapped from its JSON key.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UrlPreviewVideoDto(
    @Json(name = "src") val source: String?,
    @Json(name = "width") val width: Int?,
    @Json(name = "height") val height: Int?
)
