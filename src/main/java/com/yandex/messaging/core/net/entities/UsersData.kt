package com.yandex.messaging.core.net.entities

/**
 * The answer to get_users_data: the users found.
 */
class UsersData(
    @JvmField val users: Array<UserData>,
)
