package com.yandex.messaging.internal.entities

/** The payload of a message that moderation removed for everyone; shown (and previewed) as removed by moderation. */
class ModeratedOutMessageData : MessageData()
