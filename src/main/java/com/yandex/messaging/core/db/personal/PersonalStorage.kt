package com.yandex.messaging.core.db.personal

import androidx.room.Dao

/** Personal storage. */
@Dao
interface PersonalStorage
