/*
 * Carries a language code and an optional array of Long ids, named for JSON and tagged 1 and 2 for
 * protobuf.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class HistoryTranslationDataFilter(
    @Json(name = "LanguageCode")
    @field:ProtoField(tag = 1)
    val languageCode: String,
    @Json(name = "TranslationFor")
    @field:ProtoField(tag = 2)
    val translationFor: Array<Long>?
)
