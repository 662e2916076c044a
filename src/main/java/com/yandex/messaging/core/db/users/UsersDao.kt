package com.yandex.messaging.core.db.users

import androidx.room.Dao

/** Users. */
@Dao
interface UsersDao : UserRightsDao
