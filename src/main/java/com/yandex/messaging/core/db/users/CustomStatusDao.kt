package com.yandex.messaging.core.db.users

/**
 * The user's custom status presets, stored in custom_statuses.
 */
interface CustomStatusDao {
    /** Removes every preset; returns the number of rows removed. */
    fun deleteAll(): Int

    fun insert(customStatuses: List<CustomUserStatusEntity>)

    fun getAll(): Array<CustomUserStatusEntity>
}
