/*
 * Bundles common request flags for Moshi or kotlinx serialization, each field tied to a JSON key
 * and a proto tag.
 */
package com.yandex.messaging.internal.entities.transport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField
import com.yandex.messaging.sdk.OriginService
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

@JsonClass(generateAdapter = true)
@Serializable
data class CommonRequestFields
/**
 * JvmOverloads gives Java callers shorter constructors that fill in these defaults.
 */
@JvmOverloads
constructor(
    @field:Json(name = "IsRetry")
    @field:ProtoField(tag = 1)
    @JvmField
    var isRetry: Boolean,

    @field:Json(name = "UserIp")
    @field:ProtoField(tag = 2)
    @JvmField
    var userIp: String? = null,

    @field:Json(name = "Origin")
    @field:ProtoField(tag = 3)
    @JvmField
    var origin: Int = OriginService.ANDROID.value
) {
    // Sets origin while keeping userIp null, e.g. (true, 2) yields isRetry true, userIp null,
    // origin 2.
    constructor(isRetry: Boolean, origin: Int) : this(isRetry, null, origin)
}
