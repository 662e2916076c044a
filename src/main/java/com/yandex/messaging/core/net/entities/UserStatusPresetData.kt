package com.yandex.messaging.core.net.entities

/**
 * One saved status preset: its emoji and text.
 */
class UserStatusPresetData(
    @JvmField val emoji: String?,
    @JvmField val text: String?,
)
