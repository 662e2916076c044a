/*
 * Holds a preview image's source, width and height. All three are nullable, so any key missing
 * from the JSON becomes null.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UrlPreviewImageDto(
    @Json(name = "src")
    val source: String?,
    @Json(name = "width")
    val width: Int?,
    @Json(name = "height")
    val height: Int?
)
