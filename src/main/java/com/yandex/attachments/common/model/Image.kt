package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Payload of type "image" with an image url
 */
@JsonClass(generateAdapter = true)
data class Image(

    @Json(name = "url")
    val url: String
) : Payload("image")
