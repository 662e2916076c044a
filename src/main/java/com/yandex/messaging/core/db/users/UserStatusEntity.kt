/*
 * Holds one user status record, mapped field for field to the statuses table by UserStatusDao,
 * with value semantics from hand-written equals, hashCode and toString over all ten fields.
 */
package com.yandex.messaging.core.db.users

/**
 * internalId defaults to 0, which UserStatusDao writes as a NULL id; duration and the custom
 * fields default to 0 or null.
 */
class UserStatusEntity(
    internalId: Long = 0L,
    guid: String,
    timestamp: Long,
    availability: Int,
    notificationMode: Int,
    duration: Int = 0,
    customText: String? = null,
    customEmoji: String? = null,
    customIcon: String? = null,
    locales: Map<*, *>? = null
) {


    val guid: String

    val timestamp: Long

    val availability: Int

    val notificationMode: Int

    val duration: Int

    val customText: String?

    val customEmoji: String?

    val customIcon: String?

    val internalId: Long
    val locales: Map<*, *>?

    init {
        this.internalId = internalId
        this.guid = guid
        this.timestamp = timestamp
        this.availability = availability
        this.notificationMode = notificationMode
        this.duration = duration
        this.customText = customText
        this.customEmoji = customEmoji
        this.customIcon = customIcon
        this.locales = locales
    }

    /**
     * Compares every field, including internalId, so an entity built with id 0 and the same status
     * read back with its stored id, say 5, are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserStatusEntity) {
            return false
        }
        val otherEntity = other
        if (this.internalId != otherEntity.internalId) {
            return false
        }
        if (guid != otherEntity.guid) {
            return false
        }
        if (this.timestamp != otherEntity.timestamp) {
            return false
        }
        if (this.availability != otherEntity.availability) {
            return false
        }
        if (this.notificationMode != otherEntity.notificationMode) {
            return false
        }
        if (this.duration != otherEntity.duration) {
            return false
        }
        if (customText != otherEntity.customText) {
            return false
        }
        if (customEmoji != otherEntity.customEmoji) {
            return false
        }
        if (customIcon != otherEntity.customIcon) {
            return false
        }
        return locales == otherEntity.locales
    }

    /**
     * Combines the same ten fields as equals with the usual multiply-by-31 fold, keeping equal
     * entities' hashes equal.
     */
    override fun hashCode(): Int {
        var result = internalId.hashCode()
        result = 31 * result + guid.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + availability.hashCode()
        result = 31 * result + notificationMode.hashCode()
        result = 31 * result + duration.hashCode()
        // hashCode on a nullable String is Kotlin's extension that yields 0 for null, so null
        // custom fields and locales do not throw.
        result = 31 * result + customText.hashCode()
        result = 31 * result + customEmoji.hashCode()
        result = 31 * result + customIcon.hashCode()
        result = 31 * result + locales.hashCode()
        return result
    }

    /**
     * Prints every field, including the whole locales map.
     */
    override fun toString(): String {
        return ("UserStatusEntity(internalId=" + this.internalId + ", guid=" + guid + ", timestamp=" + this
            .timestamp + ", availability=" + this.availability + ", notificationMode=" + this.notificationMode + ", duration=" + this.duration + ", customText=" + customText + ", customEmoji=" + customEmoji + ", customIcon=" + customIcon + ", locales=" + locales + ")")
    }
}
