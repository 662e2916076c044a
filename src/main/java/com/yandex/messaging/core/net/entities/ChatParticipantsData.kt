package com.yandex.messaging.core.net.entities

/**
 * A page of a chat's members: the users.
 */
class ChatParticipantsData(
    @JvmField val users: Array<UserData>,
)
