/*
 * Moshi request body for previewing a URL, with an optional format that defaults to null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetUrlPreviewRequestParam(
    @Json(name = "url") val url: String,
    @Json(name = "format") val format: String? = null,
)
