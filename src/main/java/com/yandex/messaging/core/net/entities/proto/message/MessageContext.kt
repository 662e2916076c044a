/*
 * Holds message context for Moshi's generated adapter, using JSON keys from @Json. PayloadId and
 * Version must be present, and Timestamp and ElementId default to null. ProtoField tags 1–4 follow
 * declaration order.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
data class MessageContext(
    @ProtoField(tag = 1)
    @Json(name = "PayloadId")
    val payloadId: String,
    @ProtoField(tag = 2)
    @Json(name = "Version")
    val version: Long,
    @ProtoField(tag = 3)
    @Json(name = "Timestamp")
    val timestamp: Long? = null,
    @ProtoField(tag = 4)
    @Json(name = "ElementId")
    val elementId: String? = null,
)
