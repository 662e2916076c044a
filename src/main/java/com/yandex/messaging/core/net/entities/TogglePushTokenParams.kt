package com.yandex.messaging.core.net.entities

/**
 * Asks toggle_push_token to turn the push token off for a logged-out account, or on.
 */
class TogglePushTokenParams(
    @JvmField val logoutToken: String,
    @JvmField val forced: Boolean,
)
