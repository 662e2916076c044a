package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.message.TranslationDataFilter
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.protojson.ProtoField

/**
 * A request to be sent, for [ttlMcs] microseconds, the messages of the given body types of a chat
 * (or of the users [toGuids]) as they come (the "subscribe" call of the socket protocol). Written
 * from its callers: the fields they set; wire names are the property names capitalised, as in the
 * entities next to this file.
 */
class SubscriptionRequest {
    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 1)
    @JvmField
    var chatId: String? = null

    @field:Json(name = "InviteHash")
    @field:ProtoField(tag = 2)
    @JvmField
    var inviteHash: String? = null

    @field:Json(name = "ToGuids")
    @field:ProtoField(tag = 3)
    @JvmField
    var toGuids: Array<String>? = null

    @field:Json(name = "MessageBodyType")
    @field:ProtoField(tag = 4)
    @JvmField
    var messageBodyType: Int = 0

    @field:Json(name = "MessageBodyTypes")
    @field:ProtoField(tag = 5)
    @JvmField
    var messageBodyTypes: Array<Int>? = null

    @field:Json(name = "TtlMcs")
    @field:ProtoField(tag = 6)
    @JvmField
    var ttlMcs: Long = 0L

    @field:Json(name = "TranslationDataFilter")
    @field:ProtoField(tag = 7)
    @JvmField
    var translationDataFilter: TranslationDataFilter? = null

    @field:Json(name = "CommonFields")
    @field:ProtoField(tag = 8)
    @JvmField
    var commonFields: CommonRequestFields? = null
}
