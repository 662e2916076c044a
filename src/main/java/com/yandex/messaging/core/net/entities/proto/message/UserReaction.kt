package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * One user's reaction to a message: the reaction type, when it was set and who set it (a page of
 * them answers list_reactions; a message carries its recent ones). Written from its callers
 * (UserReactionsDataSource, the reactions chooser); JSON names are the property names capitalised,
 * as in the other messages next to this file.
 */
data class UserReaction(
    @field:Json(name = "Type")
    val type: Int,
    @field:Json(name = "Timestamp")
    val timestamp: Long,
    @field:Json(name = "UserInfo")
    val userInfo: ReducedUserInfo,
)
