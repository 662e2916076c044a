/*
 * Holds the user fields exposed to callers, with isFake defaulting to false.
 */
package com.yandex.messaging.core.db.users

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
    val displayName: String?,
    val deleted: Boolean,
    val isFake: Boolean = false
) {
    /**
     * Set once at construction from version; as a body property it is left out of equals, hashCode
     * and copy.
     */
    val hasVersion: Boolean = version != null
}
