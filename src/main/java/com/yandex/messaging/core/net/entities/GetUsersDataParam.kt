package com.yandex.messaging.core.net.entities

/**
 * Asks get_users_data for users by their ids.
 */
class GetUsersDataParam(
    vararg users: String,
) {
    @JvmField val users: Array<out String> = users
}
