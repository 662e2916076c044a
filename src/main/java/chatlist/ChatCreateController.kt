package chatlist

import android.database.Cursor

/** Holds a cursor over chats with unseen messages, as the cache's counter queries return it. */
class ChatCreateController(
    val cursor: Cursor
)
