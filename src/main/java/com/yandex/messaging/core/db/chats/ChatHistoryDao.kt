package com.yandex.messaging.core.db.chats

import androidx.room.Dao

/** Chat history links. */
@Dao
interface ChatHistoryDao
