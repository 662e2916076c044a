package com.yandex.messaging.core.net.entities

/**
 * Asks get_user_by_nickname for a user by nickname.
 */
class GetStaffDataParam(
    @JvmField val nickname: String,
)
