package com.yandex.messaging.core.db.chats

import androidx.room.Dao

/** Chat rows. */
@Dao
interface ChatsDao {
    fun getUnseenCount(chatInternalId: Long): Int
}
