/*
 * Rebuilds the Readings table inside one transaction: it creates Readings_new, copies every row
 * across column by column, drops the old table and renames the new one in its place.
 * setTransactionSuccessful is reached only after all four statements succeed, so endTransaction in
 * finally rolls the whole rebuild back on any failure. The error is logged when ERROR passes
 * Logger.minPriority and is then rethrown as MigrationException.
 */
package com.lanvivan.database.migration

import com.lanvivan.common.logger.Logger
import migration.MigrationException
import androidx.sqlite.db.SupportSQLiteDatabase

object ReadingTableMigration {

    // Rebuilds the Readings table by copying its rows into a new table and swapping it in
    fun migrate(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // The primary key on uuid and the NOT NULL columns mean that a repeated uuid, or a
            // null in uuid, book_uuid, item_uuid or status, makes the copy below fail and abort
            // the migration.
            database.execSQL("""
                CREATE TABLE Readings_new (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    book_uuid TEXT NOT NULL,
                    item_uuid TEXT NOT NULL,
                    timestamp INTEGER,
                    from_progress REAL,
                    to_progress REAL,
                    size INTEGER,
                    status TEXT NOT NULL
                    );"""
            )
            database.execSQL("""
                INSERT INTO Readings_new (
                    uuid,
                    book_uuid,
                    item_uuid,
                    timestamp,
                    from_progress,
                    to_progress,
                    size,
                    status)
                SELECT 
                    uuid,
                    book_uuid,
                    item_uuid,
                    timestamp,
                    from_progress,
                    to_progress,
                    size,
                    status
                FROM
                    Readings
                """
            )
            database.execSQL("DROP TABLE Readings")
            database.execSQL("ALTER TABLE Readings_new RENAME TO Readings")
            database.setTransactionSuccessful()
        } catch (t: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ReadingMigration16to17", "renameTealTypeToRealReadingTable()", t)
            }
            throw MigrationException("Error while migrating readings", t)
        } finally {
            database.endTransaction()
        }
    }

}
