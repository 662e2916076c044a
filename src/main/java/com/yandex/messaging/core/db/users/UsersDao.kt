/*
 * Declares the user queries: cursors over all users, over a chat's members and over search
 * results, a chat search and an existence check by guid.
 */
package com.yandex.messaging.core.db.users

import android.database.Cursor
import androidx.room.Dao

/** Users. */
@Dao
interface UsersDao : UserRightsDao {
    fun allCursor(): Cursor

    fun allUsersCursor(): Cursor

    fun chatUsersCursor(chatInternalId: Long): Cursor

    fun search(query: String): Cursor

    fun searchChatUsers(chatInternalId: Long, query: String): Cursor

    fun searchChats(query: String): Cursor

    fun exists(guid: String): Boolean
}
