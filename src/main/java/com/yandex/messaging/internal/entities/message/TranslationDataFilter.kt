/*
 * Holds one language code, read from and written to the JSON key "LanguageCode" and protobuf tag
 * 1.
 */
package com.yandex.messaging.internal.entities.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class TranslationDataFilter(
    @field:ProtoField(tag = 1) @Json(name = "LanguageCode") val language: String
)
