package com.yandex.messaging.core.db.personal

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The user's organizations (table organizations) as CacheBucketUpdater writes them: the table is
 * cleared, then the received list is inserted. Written from its callers.
 */
@Dao
interface PersonalDao2 {
    @Query("DELETE FROM organizations")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(organizations: List<PersonalOrganizationEntity>)
}
