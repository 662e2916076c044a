/*
 * Wraps a database Cursor whose columns are read by fixed index, turning rows into PersistentChat
 * objects, name filter parameters and search results. searchChats walks every row by position,
 * reads the chat and the name entity from the current row, and adds one SearchItem for each row
 * that passes both filter checks. The reader methods always read whichever row the cursor
 * currently points at, so moveToPosition must be called before them.
 */
package com.yandex.messaging.internal.storage

import android.database.Cursor
import app.search.SearchFilter2
import app.search.UserFilterParams
import com.yandex.messaging.internal.entities.GarvoNor
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.SearchTypes
import java.io.Closeable

class ChatCursor(private val cursor: Cursor) : Closeable {

    override fun close() {
        cursor.close()
    }

    fun getChatId(): String? {
        return cursor.getString(0)
    }

    fun getName(): String? {
        return cursor.getString(1)
    }

    val count: Int
        get() = cursor.count

    fun moveToPosition(position: Int) : Boolean {
       return cursor.moveToPosition(position)
    }

    /**
     * Returns null only when column 0 is null. Column 5 is a flag set that GarvoNor decodes into
     * several booleans, column 7 counts as transient when nonzero, and column 6 is read only when
     * it is not null; error and compatibilityBlock are always null here.
     */
    fun readChat(): PersistentChat? {
        val chatId = getChatId() ?: return null
        val persistentFlags = cursor.getInt(5).toLong()
        return PersistentChat(
            cursor.getLong(3),
            chatId,
            cursor.getString(4),
            isPrivate = GarvoNor.isPrivate(persistentFlags),
            isSavedMessages = GarvoNor.isSavedMessages(persistentFlags),
            isChatWithBot = GarvoNor.isChatWithBot(persistentFlags),
            isChatWithSupportBot = GarvoNor.isChatWithSupportBot(persistentFlags),
            parentChatId = if (cursor.isNull(6)) null else cursor.getString(6),
            error = null,
            compatibilityBlock = null,
            isChatStub = GarvoNor.isChatStub(persistentFlags),
            isTransient = cursor.getInt(7) != 0,
            isNamespaced = GarvoNor.isNamespaced(persistentFlags)
        )
    }

    private fun readNameEntity(): UserFilterParams? {
        val name = getName() ?: return null
        // isRobot is true only when the flag column is non-null and holds exactly 1, so a stored 2
        // gives false.
        val isRobot = !cursor.isNull(FLAG_COLUMN_INDEX) && cursor.getInt(FLAG_COLUMN_INDEX) == 1
        return UserFilterParams(name, isRobot)
    }

    fun searchChats(filter: SearchFilter2): List<SearchItem> {
        return buildList {
            for (i in 0 until count) {
                // Positions 0 until count are always in range, so the returned Boolean is ignored.
                moveToPosition(i)
                val chat = readChat()
                // A row whose chat id is null is not dropped here; it still goes on to the name
                // check.
                if (chat == null || filter.matchesPersistentChat(chat)) {
                    val nameEntity = readNameEntity()
                    if (nameEntity == null || filter.matchesUserFilter(nameEntity)) {
                        val chatId = getChatId()
                        val name = getName()
                        // Priority is a saved-messages chat by its id, then the name as a user,
                        // then the chat id. If both name and chat id are null, both filter checks
                        // are skipped and error() throws IllegalStateException.
                        add(when {
                            chat != null && chat.isSavedMessages -> SearchTypes.fromChat(chat.chatId)
                            name != null -> SearchTypes.fromUser(name)
                            chatId != null -> SearchTypes.fromChat(chatId)
                            else -> error("wrong search type")
                        })
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Column index of the robot flag read by readNameEntity.
         */
        internal const val FLAG_COLUMN_INDEX = 8
    }
}
