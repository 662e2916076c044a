/*
 * Wraps an Android Cursor over chat-list rows and turns them into ChatListItem objects. Each
 * property reads one column of the row the cursor currently points at, by fixed index 0 to 7.
 * readChatList walks every row through those properties and then closes the cursor.
 */
package chatlist

import android.database.Cursor
import java.io.Closeable

class ChatListCursor(private val cursor: Cursor) : Closeable {
    val internalId: Long
        get() = cursor.getLong(0)
    val chatId: String
        get() = cursor.getString(1)
    val unseen: Int
        get() = cursor.getInt(2)
    val chatName: String
        get() = cursor.getString(3)
    val pinned: Boolean
        get() = cursor.getInt(4) != 0
    val mute: Boolean
        get() = cursor.getInt(5) != 0
    val addresseeId: String?
        get() = if (cursor.isNull(6)) null else cursor.getString(6)
    val flags: Long
        get() = cursor.getLong(7)

    override fun close() = cursor.close()

    /**
     * Closes the cursor when done, even on an exception, so this wrapper cannot be read again. An
     * empty cursor yields an empty list because isAfterLast is already true.
     */
    fun readChatList(): List<ChatListItem> {
        cursor.use {
            return ArrayList<ChatListItem>(cursor.count).apply {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    add(
                        ChatListItem(
                            chatId,
                            internalId,
                            chatName,
                            unseen,
                            pinned,
                            mute,
                            addresseeId,
                            flags
                        )
                    )
                    cursor.moveToNext()
                }
            }
        }
    }
}
