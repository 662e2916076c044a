package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.internal.entities.transport.ChatDataFilter
import com.yandex.messaging.internal.entities.transport.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.message.HistoryTranslationDataFilter
import com.yandex.messaging.protojson.ProtoField

/**
 * A request for a page of chat history (the "history" call of the socket protocol). Written from
 * its callers: the fields they set; wire names are the property names capitalised, as in the
 * entities next to this file. A null chat id asks across chats; [threads] asks for threads.
 */
class HistoryRequest {
    @field:Json(name = "ChatId")
    @field:ProtoField(tag = 1)
    @JvmField
    var chatId: String? = null

    @field:Json(name = "InviteHash")
    @field:ProtoField(tag = 2)
    @JvmField
    var inviteHash: String? = null

    @field:Json(name = "MinTimestamp")
    @field:ProtoField(tag = 3)
    @JvmField
    var minTimestamp: Long = 0L

    @field:Json(name = "MaxTimestamp")
    @field:ProtoField(tag = 4)
    @JvmField
    var maxTimestamp: Long = 0L

    @field:Json(name = "Limit")
    @field:ProtoField(tag = 5)
    @JvmField
    var limit: Long = 0L

    @field:Json(name = "Offset")
    @field:ProtoField(tag = 6)
    @JvmField
    var offset: Long = 0L

    @field:Json(name = "Threads")
    @field:ProtoField(tag = 7)
    @JvmField
    var threads: Boolean = false

    @field:Json(name = "DropPersonalFields")
    @field:ProtoField(tag = 8)
    @JvmField
    var dropPersonalFields: Boolean = false

    @field:Json(name = "Filter")
    @field:ProtoField(tag = 9)
    @JvmField
    var filter: ChatDataFilter? = null

    @field:Json(name = "MessageDataFilter")
    @field:ProtoField(tag = 10)
    @JvmField
    var messageDataFilter: MessageDataFilter = MessageDataFilter()

    @field:Json(name = "CommonFields")
    @field:ProtoField(tag = 11)
    @JvmField
    var commonFields: CommonRequestFields? = null

    /** The messages whose translations the answer carries, and the language (TranslationUpdates). */
    @field:Json(name = "TranslationDataFilter")
    @field:ProtoField(tag = 12)
    @JvmField
    var translationDataFilter: HistoryTranslationDataFilter? = null
}
