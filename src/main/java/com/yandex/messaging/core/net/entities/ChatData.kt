package com.yandex.messaging.core.net.entities

/**
 * A chat as the server describes it; JSON names are the property names. [rightFlags] and
 * [activeRightFlags] hold right names (ChatRightsFlag.flagName).
 */
class ChatData(
    val chatId: String,
    val isPublic: Boolean? = null,
    val rightFlags: Array<String>? = null,
    val activeRightFlags: Array<String>? = null,
    val version: Long = 0L,
    val members: Array<String>? = null,
    val currentProfileId: String? = null,
)
