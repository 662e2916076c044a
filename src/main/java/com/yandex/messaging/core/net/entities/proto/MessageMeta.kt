/*
 * Holds a single integer origin, read and written under JSON name Origin and proto tag 1.
 */
package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

import kotlin.jvm.JvmField

@JsonClass(generateAdapter = true)
data class MessageMeta(
    @Json(name = "Origin")
    @ProtoField(tag = 1)
    @JvmField
    val origin: Int
)
