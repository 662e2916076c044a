/*
 * Holds one translation result as exchanged over the network, with each field mapped both to a
 * JSON name and to a protobuf tag from 1 to 5.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

/**
 * Moshi generates the JSON adapter, so a missing or null status or language code fails the read,
 * while the other three fields may be null.
 */
@JsonClass(generateAdapter = true)
data class Translation(
    @Json(name = "Status")
    @field:ProtoField(tag = 1)
    val status: Long,
    @Json(name = "Text")
    @field:ProtoField(tag = 2)
    val text: String?,
    @Json(name = "LanguageCode")
    @field:ProtoField(tag = 3)
    val languageCode: String,
    @Json(name = "DetectedLanguageCode")
    @field:ProtoField(tag = 4)
    val detectedLanguageCode: String?,
    @Json(name = "InlineButtonsText")
    @field:ProtoField(tag = 5)
    val suggests: Array<String>?
)
