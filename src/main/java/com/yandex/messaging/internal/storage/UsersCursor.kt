package com.yandex.messaging.internal.storage

import android.database.Cursor

/** A cursor over stored users, as the cache's user queries return them. */
interface UsersCursor : Cursor
