package com.yandex.messaging.core.net.entities

/**
 * The answer to set_push_token.
 */
class SetPushTokenData
