package com.yandex.messaging.core.net.entities

/**
 * The answer to get_user_by_nickname: the user.
 */
class StaffUserDataData(
    @JvmField val user: UserData,
)
