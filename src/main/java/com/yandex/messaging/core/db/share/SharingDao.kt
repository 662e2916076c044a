/*
 * Declares the operations on the shared-objects table and builds addObject and upsert on top of
 * protected insert, existence-check and rename primitives that a subclass supplies.
 */
package com.yandex.messaging.core.db.share

import android.database.Cursor

abstract class SharingDao {
    abstract fun deleteByChatId(chatId: String): Int

    abstract fun deleteByUserId(userId: String): Int

    abstract fun queryAll(): Cursor

    abstract fun queryByOrgId(orgId: Long): Cursor

    abstract fun queryPublic(): Cursor

    protected abstract fun existsForUser(userId: String, orgId: Long): Boolean

    protected abstract fun insertEntity(entity: SharingEntity): Long

    /**
     * Always inserts and never checks for an existing row; rowId stays null.
     */
    fun addObject(chatId: String, userId: String?, orgId: Long, displayName: String?, sortTime: Long) {
        insertEntity(SharingEntity(chatId = chatId, userId = userId, orgId = orgId, displayName = displayName, sortTime = sortTime))
    }

    protected abstract fun updateDisplayName(userId: String, orgId: Long, displayName: String?): Int

    // Inserts a user row for the organization, or only renames it when one already exists.
    fun upsert(userId: String, orgId: Long, displayName: String?) {
        // The update renames every row for that user and organization; the insert adds a row with
        // no chat id and sortTime -1.
        if (!existsForUser(userId, orgId)) {
            insertEntity(SharingEntity(chatId = null, userId = userId, orgId = orgId, displayName = displayName))
        } else {
            updateDisplayName(userId, orgId, displayName)
        }
    }
}
