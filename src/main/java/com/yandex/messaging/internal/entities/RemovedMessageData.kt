package com.yandex.messaging.internal.entities

/**
 * The payload left in place of a message that was deleted.
 */
class RemovedMessageData : MessageData()
