package com.yandex.messaging.core.db.users

import androidx.room.Dao

/** User rows. */
@Dao
interface UserDao {
    fun getUserInfo(userId: String): UserInfo?

    fun getByGuid(guid: String): UserInfo?

    fun isSupportBot(userId: String): Boolean

    fun findById(userId: String): UserEntity?
}
