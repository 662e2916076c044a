/*
 * Response to a reaction listing: a status that defaults to 0 when absent, optional error details,
 * and an optional array of user reactions, each bound to JSON names and protobuf tags.
 */
package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.yandex.messaging.core.net.entities.proto.ErrorInfo
import com.yandex.messaging.protojson.ProtoField

@JsonClass(generateAdapter = true)
class ListReactionsResponse(
    @ProtoField(tag = 1) @Json(name = "Status") val status: Int = 0,
    @ProtoField(tag = 2) @Json(name = "ErrorInfo") val errorInfo: ErrorInfo?,
    @ProtoField(tag = 3) @Json(name = "UserReactions") val userReactions: Array<UserReaction>?
)
