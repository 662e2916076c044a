/*
 * Wraps any Cursor as a UsersCursor; CursorWrapper passes every call to the wrapped cursor.
 */
package com.yandex.messaging.internal.storage

import android.database.Cursor
import android.database.CursorWrapper

class UsersCursorImpl private constructor(cursor: Cursor) : CursorWrapper(cursor), UsersCursor {
    companion object {
        fun wrap(cursor: Cursor): UsersCursor = UsersCursorImpl(cursor)
    }
}
