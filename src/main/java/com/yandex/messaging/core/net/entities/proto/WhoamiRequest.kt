package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.protojson.ProtoField

/**
 * The "whoami" call of the socket protocol: asks the server who the signed-in user [userId] is to
 * it. Written from its caller (WhoamiSync); wire names are the property names capitalised, as in
 * the entities next to this file.
 */
class WhoamiRequest(
    @field:Json(name = "UserId")
    @field:ProtoField(tag = 1)
    @JvmField
    val userId: String? = null,
) {
    @field:Json(name = "CommonFields")
    @field:ProtoField(tag = 2)
    @JvmField
    var commonFields: CommonRequestFields? = null
}
