package com.yandex.messaging.core.db.messages

import androidx.room.Dao

/** Archived messages. */
@Dao
interface MessageDao
