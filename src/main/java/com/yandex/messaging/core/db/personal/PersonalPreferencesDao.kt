/*
 * Reads and writes the personal_preferences table; an insert replaces any row it conflicts with.
 */
package com.yandex.messaging.core.db.personal

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PersonalPreferencesDao {
    /**
     * Gives null when the table is empty.
     */
    @Query("SELECT * FROM personal_preferences")
    fun getPreferences(): PersonalPreferencesEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PersonalPreferencesEntity): Long
}
