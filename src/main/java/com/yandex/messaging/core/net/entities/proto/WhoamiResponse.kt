package com.yandex.messaging.core.net.entities.proto

import com.squareup.moshi.Json
import com.yandex.messaging.protojson.ProtoField

/**
 * The answer to a [WhoamiRequest]: a status (0 is success), for a refusal what the server says
 * about it (WhoamiSync reads its message, e.g. "team_auth_is_forbidden"), and the signed-in user
 * (the sync stores it as the user's personal info). Written from its callers
 * (WhoamiResponseHandler, WhoamiSync, the sync).
 */
class WhoamiResponse {
    @field:Json(name = "Status")
    @field:ProtoField(tag = 1)
    @JvmField
    var status: Int = 0

    @field:Json(name = "ErrorInfo")
    @field:ProtoField(tag = 2)
    @JvmField
    var errorInfo: ErrorInfo? = null

    @field:Json(name = "UserInfo")
    @field:ProtoField(tag = 3)
    @JvmField
    var userInfo: WhoamiUserInfo? = null
}
