package com.yandex.passport.internal.database.tables

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger

object ChildrenMigration {

    /**
     * Adds the is_deleted column to the children table unless it is already there.
     */
    fun addIsDeletedColumn(database: SQLiteDatabase) {

        // Check if migration is already applied
        try {
            // Succeeds only if is_deleted exists; the cursor is closed and the function returns,
            // making the migration idempotent.
            database.rawQuery("SELECT * FROM children WHERE is_deleted = ?", arrayOf("0"))
                .use { return }
        } catch (e: SQLiteException) {
            // migration needed
        }

        try {
            // A failed ALTER is logged and swallowed, so the upgrade continues.
            database.execSQL("ALTER TABLE children ADD COLUMN is_deleted BOOLEAN NOT NULL DEFAULT \"0\"")
        } catch (e: SQLiteException) {
            if (PassportLogger.isEnabled) {
                PassportLogger.log(LogLevel.ERROR, null, "", e)
            }
        }

    }
}
