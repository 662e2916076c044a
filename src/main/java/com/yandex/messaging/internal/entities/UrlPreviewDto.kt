/*
 * Holds a link preview as decoded by Moshi, with text fields, nested image and video objects, and
 * a turbo link. Every property is nullable.
 */
package com.yandex.messaging.internal.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UrlPreviewDto(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "image")
    val image: UrlPreviewImageDto?,
    @Json(name = "video")
    val video: UrlPreviewVideoDto?,
    @Json(name = "turbo_link")
    val turboLink: String?
)
