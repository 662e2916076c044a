/*
 * Holds one reaction record whose fields carry JSON names and proto tag numbers;
 * ReactionJsonAdapter reads and writes it as JSON.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.protojson.AgeRestrictionFragment
import com.yandex.messaging.protojson.ProtoField

/**
 * Only chatId has no default; the other fields become 0 when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class Reaction(
    @ProtoField(tag = 1) @AgeRestrictionFragment
    @Json(name = "ChatId") @JvmField val chatId: String,

    @ProtoField(tag = 2)
    @Json(name = "Timestamp") @JvmField val timestamp: Long = 0L,
    @ProtoField(tag = 3)
    @Json(name = "Type") @JvmField val type: Int = 0,

    @ProtoField(tag = 5)
    @Json(name = "Action") @JvmField val action: Int = 0
)
