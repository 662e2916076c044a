package com.yandex.messaging.core.db.chats

import androidx.room.Dao

/** Chat summaries. */
@Dao
interface ChatSummaryDao
