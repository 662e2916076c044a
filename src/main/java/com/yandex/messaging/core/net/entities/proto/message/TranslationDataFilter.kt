/*
 * Wraps one required language code, serialized under the JSON key LanguageCode and protobuf tag 1.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class TranslationDataFilter(
    @Json(name = "LanguageCode")
    @field:ProtoField(tag = 1)
    val language: String
)
