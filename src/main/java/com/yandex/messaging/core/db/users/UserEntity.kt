/*
 * Defines immutable value types for a user record: a full record plus nested types that each carry
 * only a subset of its fields.
 */
package com.yandex.messaging.core.db.users

/**
 * Data-class equality, hashing and copy cover all twenty constructor properties; only the names,
 * search key and flags are non-null.
 */
data class UserEntity(
    val userId: String,
    val displayName: String,
    val avatarUrl: String?,
    val website: String?,
    val averageResponseTime: Long?,
    val shownName: String,
    val nickname: String?,
    val userReducedVersion: Long?,
    val version: Long?,
    val phoneId: String?,
    val contactId: Long?,
    val lookupId: String?,
    val userSearchKey: String,
    val robot: Boolean,
    val cannotBeBlocked: Boolean,
    val isSupportBot: Boolean,
    val isContact: Boolean,
    val disablePrivates: Boolean,
    val deleted: Boolean,
    val isFake: Boolean
) {
    /**
     * The empty companion lets extension functions be declared on UserEntity.Companion.
     */
    companion object

    /**
     * Each version number is nullable, so either may be unknown without the other.
     */
    data class Version(
        val fullVersion: Long?,
        val reducedVersion: Long?
    )

    data class ContactName(
        val userId: String,
        val displayName: String,
        val nickname: String?
    )

    /**
     * Holds every entity field except averageResponseTime, nickname and version.
     */
    data class ReducedInfo(
        val userId: String,
        val displayName: String,
        val shownName: String,
        val userReducedVersion: Long?,
        val avatarUrl: String?,
        val phoneId: String?,
        val contactId: Long?,
        val lookupId: String?,
        val userSearchKey: String,
        val robot: Boolean,
        val cannotBeBlocked: Boolean,
        val isSupportBot: Boolean,
        val disablePrivates: Boolean,
        val website: String?,
        val isContact: Boolean,
        val deleted: Boolean,
        val isFake: Boolean,
    )
}
