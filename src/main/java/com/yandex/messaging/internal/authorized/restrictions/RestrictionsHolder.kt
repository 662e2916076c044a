package com.yandex.messaging.internal.authorized.restrictions

/** The stored restrictions: the users the owner has blocked. */
class RestrictionsHolder(
    val blockedUsers: List<String>
)
