/*
 * Room access to the organizations table: a bulk insert, a full read, an emptiness check, a check
 * on one particular row, and a full wipe; no method here updates rows in place.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PersonalOrganizationDao {
    /**
     * ABORT makes a duplicate organization_id raise a constraint error instead of overwriting the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(organizations: List<PersonalOrganizationEntity>)

    /**
     * Looks only at the row with organization_id 0, and is true only when that row exists and has
     * disabled set.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM organizations WHERE organization_id = 0 AND disabled = 1 LIMIT 1 )")
    fun hasDisabledOrganization(): Boolean

    @Query("SELECT * FROM organizations")
    fun getAll(): List<PersonalOrganizationEntity>

    @Query("SELECT EXISTS(SELECT 1 FROM organizations LIMIT 1)")
    fun hasAny(): Boolean

    @Query("DELETE FROM organizations")
    fun deleteAll()
}
