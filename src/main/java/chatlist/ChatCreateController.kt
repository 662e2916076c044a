package chatlist

import android.database.Cursor

/** Holds a cursor over chats with unseen messages, as the cache's counter queries return it. */
class ChatCreateController(
    val cursor: Cursor
) {
    /** The chats of the cursor, read once; the cursor is closed after. */
    fun chats(): List<ChatListItem> = ChatListCursor(cursor).readChatList()
}
