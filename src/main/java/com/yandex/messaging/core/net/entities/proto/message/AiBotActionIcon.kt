/*
 * Pairs two Int codes for an action icon, marked with source-only annotations; both are required
 * since neither has a default.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class AiBotActionIcon(
    @ProtoField(tag = 1)
    @Json(name = "Type")
    @AiBotActionIconType
    val type: Int,

    @ProtoField(tag = 2)
    @Json(name = "Value")
    @AiBotActionIconValue
    val value: Int,
)
