package com.yandex.messaging.core.db.personal

/**
 * The signed-in user's own info, kept as the one row of personal_user_info.
 */
interface PersonalInfoDao {
    fun getUserInfo(): PersonalUserInfoEntity?

    fun get(): PersonalUserInfoEntity? = getUserInfo()

    /** Stores the info, replacing the row with the same key; returns the row id. */
    fun insertUserInfo(entity: PersonalUserInfoEntity): Long

    fun getRegistrationStatus(): String?
}
