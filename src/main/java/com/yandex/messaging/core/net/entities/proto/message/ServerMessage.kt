package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json

/**
 * A message as the server delivers it: where the server put it and what the client sent. Written
 * from its callers; only the parts they read so far are here.
 */
class ServerMessage(
    @field:Json(name = "ServerMessageInfo")
    val serverMessageInfo: ServerMessageInfo,
    @field:Json(name = "ClientMessage")
    val clientMessage: ClientMessage? = null,
    @field:Json(name = "MentionedUsers")
    val mentionedUsers: List<ReducedUserInfo>? = null,
    @field:Json(name = "ReactionsVersion")
    val reactionsVersion: Long = 0L,
    @field:Json(name = "Reactions")
    val reactions: Array<ReactionInfo>? = null,
    @field:Json(name = "RecentUserReactions")
    val recentUserReactions: Array<UserReaction>? = null,
    @field:Json(name = "ForwardedMessages")
    val forwardedMessages: Array<ServerMessage?>? = null,
)
