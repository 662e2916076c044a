package com.yandex.messaging.internal.storage

import android.database.Cursor
import android.database.CursorWrapper

/** A cursor over the users one can start a chat with. */
class UsersToTalkCursor(cursor: Cursor) : CursorWrapper(cursor)
