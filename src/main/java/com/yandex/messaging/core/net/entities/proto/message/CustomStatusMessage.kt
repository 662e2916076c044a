/*
 * Holds a custom status with a required emoji and text and an optional localizations array and
 * icon name; the JSON keys are capitalized, and the fields carry proto tags 1 to 4.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class CustomStatusMessage(
    @ProtoField(tag = 1)
    @Json(name = "Emoji")
    val emoji: String,
    @ProtoField(tag = 2)
    @Json(name = "Text")
    val text: String,
    @ProtoField(tag = 3)
    @Json(name = "Localizations")
    val localizations: Array<LocalizationEntry>? = null,
    @ProtoField(tag = 4)
    @Json(name = "IconName")
    val iconName: String? = null
)
