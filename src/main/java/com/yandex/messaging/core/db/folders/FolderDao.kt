/*
 * Reads and writes chat folders, keyed by (id, organization id), along with their filter links and
 * each organization's main folder row. A folder's chats are found by joining its links with
 * filter_chats_cross_ref. replaceFolders is the write path: in one transaction it deletes each
 * given folder and its links, then inserts the folders, then the links.
 */
package com.yandex.messaging.core.db.folders

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.MapColumn
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FolderDao {

    @Query("DELETE FROM `chat_folders` WHERE (id = :folderId AND organization_id = :organizationId)")
    fun deleteFolders(folderId: String, organizationId: Long)

    @Transaction
    @Query("SELECT * FROM chat_folders")
    fun getAllFolders(): List<FolderEntity>

    @Query("SELECT * FROM chat_folders WHERE organization_id = :organizationId")
    fun getFoldersByOrganization(organizationId: Long): List<FolderEntity>

    @Query("DELETE FROM folder_filter_cross_ref WHERE folder_id = :folderId AND organization_id = :organizationId")
    fun deleteFolderFilters(folderId: String, organizationId: Long)

    @Delete(FolderEntity::class)
    fun deleteFolders(entities: Set<FolderEntity>)

    /**
     * IGNORE keeps an existing row with the same (id, organization id), which is why
     * replaceFolders deletes before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertFolders(entities: Set<FolderEntity>)

    /**
     * REPLACE lets a link's inclusive flag change, because a row with the same folder,
     * organization and filter is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFolderFilterRefs(entities: List<FolderFilterCrossRefEntity>)

    /**
     * Groups by folder id alone, so links of equal folder ids in different organizations add into
     * one count; both inclusive and exclusive links count.
     */
    @Query("SELECT folder_id AS folderId, COUNT(*) AS count FROM folder_filter_cross_ref GROUP BY folder_id")
    fun getFolderFilterCounts(): Map<String, Int>

    @Transaction
    @Query("SELECT filter_id FROM folder_filter_cross_ref WHERE folder_id = :folderId AND organization_id = :organizationId AND inclusive = :inclusive")
    fun getFilterIdsForFolder(folderId: String, organizationId: Long, inclusive: Boolean): List<String>

    /** The chats that the folder's filters bring in (inclusive) or keep out (not inclusive), once each. */
    @Query("SELECT DISTINCT filter_chats_cross_ref.chat_id FROM folder_filter_cross_ref JOIN filter_chats_cross_ref ON folder_filter_cross_ref.filter_id = filter_chats_cross_ref.filter_id WHERE folder_filter_cross_ref.folder_id = :folderId AND folder_filter_cross_ref.organization_id = :organizationId AND folder_filter_cross_ref.inclusive = :inclusive")
    fun findChats(folderId: String, organizationId: Long, inclusive: Boolean): List<String>

    /**
     * At most one row matches, since organization_id is the primary key of main_chat_folders.
     */
    @Query("SELECT * FROM main_chat_folders WHERE organization_id = :organizationId")
    fun getMainFolder(organizationId: Long): MainFolderEntity?

    @Query("SELECT * FROM main_chat_folders")
    fun getMainFolders(): List<MainFolderEntity>

    /** Every folder with its filter refs; a folder without refs maps to an empty list. */
    @Query("SELECT * FROM chat_folders LEFT JOIN folder_filter_cross_ref ON chat_folders.id = folder_filter_cross_ref.folder_id AND chat_folders.organization_id = folder_filter_cross_ref.organization_id")
    fun getAllFoldersWithFilters(): Map<FolderEntity, List<FolderFilterCrossRefEntity>>

    @Query("SELECT EXISTS(SELECT 1 FROM chat_folders)")
    fun hasFolders(): Boolean

    @Query("SELECT * FROM chat_folders WHERE id = :id AND organization_id = :organizationId")
    fun getFolder(id: String, organizationId: Long): FolderEntity?

    @Query("SELECT * FROM chat_folders ORDER BY sort_order")
    fun getList(): List<FolderEntity>

    /**
     * The map has at most one key because (id, organization_id) is the primary key. It is empty
     * when the folder is missing, and the LEFT JOIN maps a folder with no links to an empty list.
     */
    @Query("SELECT * FROM chat_folders LEFT JOIN folder_filter_cross_ref ON chat_folders.id = folder_filter_cross_ref.folder_id AND chat_folders.organization_id = folder_filter_cross_ref.organization_id WHERE chat_folders.id = :folderId AND chat_folders.organization_id = :organizationId")
    fun getFolderWithFilters(folderId: String, organizationId: Long): Map<FolderEntity, List<FolderFilterCrossRefEntity>>

    /** Each folder's stored version, by folder id. */
    fun getVersions(): Map<String, Long>

    /** The ids of the folders the chat is in. */
    fun getChatFolders(chatInternalId: Long): List<String>

    @Query("SELECT included_chats, excluded_chats FROM chat_folders WHERE id = :id AND organization_id = :organizationId")
    fun getInclusionMap(id: String, organizationId: Long): Map<String, @MapColumn(columnName = "included_chats") Boolean>

    @Delete(FolderFilterCrossRefEntity::class)
    fun deleteFolderFilterRefs(keys: Set<FolderKey>)

    @Transaction
    fun deleteFolderKeys(keys: Set<FolderKey>) {
        if (keys.isNotEmpty()) {
            // For each key, the links go first and then the folder row; an empty set does nothing.
            for (key in keys) {
                deleteFolderFilters(key.folderId, key.organizationId)
                deleteFolders(key.folderId, key.organizationId)
            }
        }
    }

    @Transaction
    fun replaceFolders(entities: Set<FolderWithFilters>) {

        // Deleting first stops the IGNORE insert below from keeping stale data: e.g. folder
        // ("work", 1) renamed from A to B would otherwise stay A, and its dropped links would
        // survive.
        deleteFolderKeys(entities.map { it.folderKey }.toSet())
        // Folders go in before links because each link's foreign keys need its folder row and a
        // filter row. If two entries share a folder key, only one folder row is kept, while the
        // links of both are inserted.
        insertFolders(entities.map { it.folder }.toSet())
        insertFolderFilterRefs(entities.flatMap { it.filterRefs })
    }
}
