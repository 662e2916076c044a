package com.yandex.messaging.core.db.chats

import androidx.room.Dao

/** Chat events (pins and other chat-level events). */
@Dao
interface ChatEventsDao
