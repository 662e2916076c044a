/*
 * Room database base class whose abstract accessors, implemented by Room's generated subclass,
 * return the DAOs for auth cookies, diary inserts and diary stats.
 */
package com.yandex.passport.internal.database

import androidx.room.RoomDatabase
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryStatsDao

abstract class PassportDatabase: RoomDatabase() {
    abstract fun authCookieDao(): AuthCookieDao
    abstract fun diaryInsertDao(): DiaryInsertDao
    abstract fun diaryStatsDao(): DiaryStatsDao
}
