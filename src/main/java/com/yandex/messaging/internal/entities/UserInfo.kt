/*
 * Holds one user's profile as read-only fields: shown and display names, avatar, identifiers,
 * robot, support and blocking flags, and an optional version, with equality and copy supplied by
 * the data class.
 */
package com.yandex.messaging.internal.entities

data class UserInfo(
    val shownName: String,
    val avatarUrl: String?,
    val guid: String,
    val nickname: String?,
    val phoneId: String?,
    val contactId: Long?,
    val lookupId: String?,
    val isRobot: Boolean,
    val cannotBeBlocked: Boolean,
    val isSupportBot: Boolean,
    val disablePrivates: Boolean,
    val version: Long?,
    val displayName: String?
) {
    /**
     * true if this UserInfo entry has a version
     */
    private val hasVersion: Boolean = version != null
}
