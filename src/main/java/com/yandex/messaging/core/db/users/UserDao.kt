package com.yandex.messaging.core.db.users

import androidx.room.Dao

/** User rows. */
@Dao
interface UserDao {
    fun getUserInfo(userId: String): UserInfo?

    fun getByGuid(guid: String): UserInfo?

    fun isSupportBot(userId: String): Boolean

    fun findById(userId: String): UserEntity?

    /** The user whose phone the phone contacts know by this phone id. */
    fun findByPhoneId(phoneId: String): UserEntity?

    /** Sets the name the user is shown by (a phone contact's name, or their own). */
    fun updateShownName(userId: String, shownName: String)
}
