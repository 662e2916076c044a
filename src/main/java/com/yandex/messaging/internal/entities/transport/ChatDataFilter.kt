/*
 * Carries one optional minimum-version filter, serialized as JSON key MinVersion or proto field 1.
 */
package com.yandex.messaging.internal.entities.transport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class ChatDataFilter {

    @Json(name = "MinVersion")
    @ProtoField(tag = 1)
    var minVersion: Long? = null
}
