package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * Each field carries two names: a Moshi JSON key and a ProtoField tag number. Changing either breaks the
 * wire format on that side.
 */
@JsonClass(generateAdapter = true)
data class Translation(
    @field:ProtoField(tag = 1) @Json(name = "Status") val status: Long,
    @field:ProtoField(tag = 2) @Json(name = "Text") val text: String?,
    @field:ProtoField(tag = 3) @Json(name = "LanguageCode") val languageCode: String,
    @field:ProtoField(tag = 4) @Json(name = "DetectedLanguageCode") val detectedLanguageCode: String?
)
