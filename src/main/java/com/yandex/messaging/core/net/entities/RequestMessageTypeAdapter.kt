/*
 * Converts RequestMessageType to and from its JSON string, and strings that fromType doesn't
 * recognize decode as UNKNOWN instead of null.
 */
package com.yandex.messaging.core.net.entities

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RequestMessageTypeAdapter {

    @FromJson
    fun fromJson(value: String) =
        RequestMessageType.fromType(value) ?: RequestMessageType.UNKNOWN

    @ToJson
    fun toJson(type: RequestMessageType) = type.type
}
