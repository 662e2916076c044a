package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.g_2

/**
 * Each field carries two names: a Moshi JSON key and a g_2 tag number. Changing either breaks the
 * wire format on that side.
 */
@JsonClass(generateAdapter = true)
data class Translation(
    @field:g_2(tag = 1) @Json(name = "Status") val status: Long,
    @field:g_2(tag = 2) @Json(name = "Text") val text: String?,
    @field:g_2(tag = 3) @Json(name = "LanguageCode") val languageCode: String,
    @field:g_2(tag = 4) @Json(name = "DetectedLanguageCode") val detectedLanguageCode: String?
)
