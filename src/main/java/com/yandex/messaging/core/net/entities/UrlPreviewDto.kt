/*
 * Describes a URL preview, with an adapter generated by Moshi. Every field is nullable, so any key
 * may be missing or null. The image and video objects are parsed by their own DTO adapters.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.internal.entities.UrlPreviewImageDto
import com.yandex.messaging.internal.entities.UrlPreviewVideoDto

@JsonClass(generateAdapter = true)
class UrlPreviewDto(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "image") val image: UrlPreviewImageDto?,
    @Json(name = "video") val video: UrlPreviewVideoDto?,
    @Json(name = "turbo_link") val turboLink: String?,
)
