/*
 * Carries two request-wide fields, a retry flag and an integer origin, encoded for both JSON and
 * proto.
 */
package com.yandex.messaging.core.net.entities.proto

import annotations.Serializable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

/**
 * Both fields are mutable vars exposed as JvmField, and no field takes proto tag 2.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class CommonRequestFields @JvmOverloads constructor(
    @field:Json(name = "IsRetry")
    @ProtoField(tag = 1)
    @JvmField
    var isRetry: Boolean,
    @field:Json(name = "Origin")
    @ProtoField(tag = 3)
    @JvmField
    var origin: Int
)
