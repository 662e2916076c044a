package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonClass

/**
 * Asks resolve_token for what an invite link's token leads to.
 */
@JsonClass(generateAdapter = true)
class ResolveInviteLinkTokenParams(
    @JvmField val token: String,
)
