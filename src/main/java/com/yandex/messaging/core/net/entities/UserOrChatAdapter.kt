package com.yandex.messaging.core.net.entities

import com.squareup.moshi.JsonAdapter

/**
 * The adapter factory MoshiModule installs for the user-or-chat entity. No class of that entity
 * stands in this code and nothing reads one, so the factory adapts no type: every type goes on to
 * the next factories.
 */
object UserOrChatAdapter {
    @JvmField
    val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { _, _, _ -> null }
}
