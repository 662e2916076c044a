/*
 * Pairs a locale with its text, both required, under the JSON names Locale and Text and protobuf
 * tags 1 and 2.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class LocalizationEntry(
    @ProtoField(tag = 1) @Json(name = "Locale") val locale: String,
    @ProtoField(tag = 2) @Json(name = "Text") val text: String
)
