package com.yandex.messaging.core.db.users

import androidx.room.Dao

/** User avatars. */
@Dao
interface UserAvatarsDao
