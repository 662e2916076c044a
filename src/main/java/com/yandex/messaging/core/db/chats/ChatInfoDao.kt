package com.yandex.messaging.core.db.chats

import androidx.room.Dao

/** Chat state rows. */
@Dao
interface ChatInfoDao
