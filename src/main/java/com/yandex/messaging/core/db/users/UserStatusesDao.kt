/*
 * Declares the Room query that loads the statuses row for one guid.
 */
package com.yandex.messaging.core.db.users

import androidx.room.Dao
import androidx.room.Query

@Dao
interface UserStatusesDao {
    @Query("SELECT * FROM statuses WHERE guid = :guid")
    fun get(guid: String): UserStatusEntity?
}
