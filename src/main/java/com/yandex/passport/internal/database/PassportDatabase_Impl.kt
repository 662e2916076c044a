/*
 * Gives Room the schema of the library's database and its DAOs. The open delegate creates the four
 * tables, the invalidation tracker watches them and clearAllTables empties them, and all three are
 * driven by the one TABLES list. Each DAO is built on the first call to its accessor, with this
 * database passed in, and is reused after that.
 */
package com.yandex.passport.internal.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDao
import com.yandex.passport.internal.database.auth_cookie.AuthCookieDaoImpl
import com.yandex.passport.internal.database.diary.DiaryInsertDao
import com.yandex.passport.internal.database.diary.DiaryInsertDaoImpl
import com.yandex.passport.internal.database.diary.DiaryStatsDao
import com.yandex.passport.internal.database.diary.DiaryUploadDaoImpl

/**
 * The Room implementation of [PassportDatabase] (Room finds it by name): the schema of its four
 * tables and the DAOs over them.
 */
internal class PassportDatabase_Impl : PassportDatabase() {

    /**
     * Each DAO is built on the first call of its accessor below and reused afterwards.
     * diaryStatsDao is served by DiaryUploadDaoImpl.
     */
    private val authCookieDao: AuthCookieDao by lazy { AuthCookieDaoImpl(this) }
    private val diaryInsertDao: DiaryInsertDao by lazy { DiaryInsertDaoImpl(this) }
    private val diaryStatsDao: DiaryStatsDao by lazy { DiaryUploadDaoImpl(this) }

    /**
     * Room gets the schema version and the identity hash through this delegate; the same hash is
     * passed as both the current and the legacy value.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
        override fun createAllTables(connection: SQLiteConnection) {
            // modern_auth_cookie is keyed by (uid, domain), which allows one cookie row per
            // account and domain.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `modern_auth_cookie` (`uid` TEXT NOT NULL, `cookies` TEXT NOT NULL, " +
                    "`domain` TEXT NOT NULL, PRIMARY KEY(`uid`, `domain`))"
            )
            // Diary rows take their ids from AUTOINCREMENT. uploadId is the only nullable column,
            // so a method or parameter row can be stored with no upload id.
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `diary_method` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `isUiMethod` INTEGER NOT NULL, `issuedAt` INTEGER NOT NULL, `uploadId` INTEGER)"
            )
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `diary_parameter` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`name` TEXT NOT NULL, `methodName` TEXT NOT NULL, `value` TEXT NOT NULL, `issuedAt` INTEGER NOT NULL, " +
                    "`uploadId` INTEGER)"
            )
            connection.execSQL(
                "CREATE TABLE IF NOT EXISTS `diary_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`uploadedAt` INTEGER NOT NULL)"
            )
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Drops the tables in TABLES order. IF EXISTS makes each drop do nothing when that
            // table is missing.
            for (table in TABLES) connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }

        override fun onCreate(connection: SQLiteConnection) = Unit

        override fun onOpen(connection: SQLiteConnection) {
            // Starts the invalidation tracker on each open, so that changes to the tracked tables
            // reach observers.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) = Unit

        override fun onPostMigrate(connection: SQLiteConnection) = Unit

        override fun onValidateSchema(connection: SQLiteConnection) = ValidationResult(true, null)
    }

    /**
     * Tracks the same four tables that the delegate creates.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        // false tells Room the tables have no foreign keys, which matches the schema above.
        performClear(false, *TABLES)
    }

    override fun authCookieDao(): AuthCookieDao = authCookieDao

    override fun diaryInsertDao(): DiaryInsertDao = diaryInsertDao

    override fun diaryStatsDao(): DiaryStatsDao = diaryStatsDao

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "passport-database-1"
        /**
         * This one list is used for dropping, tracking and clearing, so a new table must be added
         * here as well as in createAllTables.
         */
        val TABLES = arrayOf("modern_auth_cookie", "diary_method", "diary_parameter", "diary_upload")
    }
}
