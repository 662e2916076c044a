package com.yandex.messaging.core.net.entities

/**
 * The answer to toggle_push_token.
 */
class TogglePushTokenData
