/*
 * Marks every live local contact deleted unless its upload id is listed, building the SQL to the
 * list's length and returning the updated row count.
 */
package com.yandex.messaging.core.db.contacts

import androidx.room.Dao
import androidx.room.RoomDatabase

@Dao
internal abstract class AbstractLocalContactsDao(
    private val db: RoomDatabase
) : LocalContactsDao {

    // the excluded ids are bound as statement arguments
    override fun markDeletedExcept(excludedUploadIds: List<String>): Int {
        // Ids [a, b] yield NOT IN (?,?), filled below at 1-based positions 1 and 2.
        val statement = db.openHelper.writableDatabase
            .compileStatement(
                "UPDATE local_contacts SET locals_deleted=1 WHERE locals_deleted != 1 AND locals_upload_id NOT IN (" +
                    excludedUploadIds.joinToString(",") { "?" } + ")"
            )
        return statement.use {
            excludedUploadIds.forEachIndexed { index, uploadId ->
                statement.bindString(index + 1, uploadId)
            }
            statement.executeUpdateDelete()
        }
    }
}
