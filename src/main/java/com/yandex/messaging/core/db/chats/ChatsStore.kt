package com.yandex.messaging.core.db.chats

import androidx.room.Dao

/** Chats store. */
@Dao
interface ChatsStore
