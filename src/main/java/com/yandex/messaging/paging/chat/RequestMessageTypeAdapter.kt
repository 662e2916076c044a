/*
 * Moshi adapter mapping RequestMessageType to and from its string type, reading unrecognized
 * strings as UNKNOWN instead of failing.
 */
package com.yandex.messaging.paging.chat

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

@Suppress("unused")
class RequestMessageTypeAdapter {

    @FromJson
    fun fromJson(value: String) =
        RequestMessageType.findByType(value) ?: RequestMessageType.UNKNOWN

    @ToJson
    fun toJson(type: RequestMessageType) = type.type
}
