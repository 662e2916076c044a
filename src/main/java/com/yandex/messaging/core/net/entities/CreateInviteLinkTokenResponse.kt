package com.yandex.messaging.core.net.entities

/**
 * The answer to create_token: the new invite token.
 */
class CreateInviteLinkTokenResponse(
    @JvmField val token: String,
)
