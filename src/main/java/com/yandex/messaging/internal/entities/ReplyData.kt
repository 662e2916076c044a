package com.yandex.messaging.internal.entities

/**
 * What a message carries about the message it replies to.
 */
class ReplyData
