package com.yandex.messaging.core.net.entities.proto.message

import com.squareup.moshi.Json
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage

/**
 * A message a client sends to the messenger server (and the server mirrors back): exactly one of
 * its parts is set. Written from its callers: only the parts they set or read are here; JSON names
 * are the property names capitalised, as in the other messages next to this file.
 */
class ClientMessage(
    @field:Json(name = "Plain")
    val plainMessage: PlainMessage? = null,
    @field:Json(name = "Typing")
    val typing: Typing? = null,
    @field:Json(name = "Report")
    val report: Report? = null,
    @field:Json(name = "Pin")
    val pin: PinMessage? = null,
    @field:Json(name = "ChatApproval")
    val chatApproval: ChatApproval? = null,
    @field:Json(name = "BotRequest")
    val botRequest: BotRequest? = null,
    @field:Json(name = "ClearUserHistory")
    val clearUserHistory: ClearUserHistory? = null,
    @field:Json(name = "UserStatus")
    val userStatusMessage: UserStatusMessage? = null,
    @field:Json(name = "SeenMarker")
    val seenMarker: SeenMarker? = null,
    @field:Json(name = "UpdateFields")
    val updateFields: UpdateFields? = null,
    @field:Json(name = "CallingMessage")
    val callingMessage: CallingMessage? = null,
)
