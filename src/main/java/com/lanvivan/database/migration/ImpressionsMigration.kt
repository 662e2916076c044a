/*
 * Rebuilds the Impressions table so that the old book_uuid values move into resource_uuid and
 * resource_type becomes NOT NULL. It then ensures that Audiobooks and Comicbooks have an
 * impressions_count column. The sequence is: add resource_type if it is missing, rename the table
 * to temp_Impressions, create the new table, copy the rows, and drop the temp table. Everything
 * runs in one transaction, and any failure is wrapped in MigrationException and rolled back.
 */
package com.lanvivan.database.migration

import app.sqlite2.TableUtils
import migration.MigrationException
import androidx.sqlite.db.SupportSQLiteDatabase

internal object ImpressionsMigration {

    fun migrateImpressions(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // Adding the column before the copy means the SELECT from temp_Impressions can always
            // read resource_type. Rows that lacked the column get the default "book", which
            // satisfies the new NOT NULL constraint.
            if (!TableUtils.hasColumn(database, "Impressions", "resource_type")) {
                /*language=sql*/
                database.execSQL("ALTER TABLE Impressions ADD COLUMN resource_type TEXT DEFAULT \"book\";")
            }

            /*language=sql*/
            database.execSQL("ALTER TABLE Impressions RENAME TO temp_Impressions;")

            /*language=sql*/
            database.execSQL(
                """
                CREATE TABLE Impressions (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    content TEXT,
                    is_removed INTEGER DEFAULT 0,
                    local_status TEXT NOT NULL,
                    created_at INTEGER DEFAULT 0,
                    likes_count INTEGER DEFAULT 0,
                    liked INTEGER DEFAULT 0,
                    comments_count INTEGER DEFAULT 0,
                    changes_count INTEGER DEFAULT 0,
                    emotions TEXT,
                    creator_id INTEGER DEFAULT 0,
                    resource_uuid TEXT NOT NULL,
                    resource_type TEXT NOT NULL
            );"""
            )

            /*language=sql*/
            database.execSQL(
                """
                        INSERT INTO Impressions(
                            uuid,
                            content,
                            is_removed,
                            local_status,
                            created_at,
                            liked,
                            likes_count,
                            comments_count,
                            emotions,
                            creator_id,
                            resource_uuid,
                            resource_type,
                            changes_count
                        ) 
                        SELECT 
                            uuid,
                            content,
                            is_removed,
                            local_status,
                            created_at,
                            liked,
                            likes_count,
                            comments_count,
                            emotions,
                            creator_id,
                            book_uuid,
                            resource_type,
                            changes_count
                        FROM temp_Impressions;
                    """
            )

            /*language=sql*/
            database.execSQL("DROP TABLE temp_Impressions;")

            // These checks happen after the rebuild. Rows that are already stored get a count of
            // 0, and tables that already have the column are left unchanged.
            if (!TableUtils.hasColumn(database, "Audiobooks", "impressions_count")) {
                /*language=sql*/
                database.execSQL("ALTER TABLE Audiobooks ADD COLUMN impressions_count INTEGER DEFAULT 0;")
            }

            if (!TableUtils.hasColumn(database, "Comicbooks", "impressions_count")) {
                /*language=sql*/
                database.execSQL("ALTER TABLE Comicbooks ADD COLUMN impressions_count INTEGER DEFAULT 0;")
            }

            // Only reached once the copy and the column additions have succeeded; otherwise the
            // temp table, the rename and the drop are all rolled back.
            database.setTransactionSuccessful()
        } catch (t: Throwable) {
            // The error is wrapped without being logged, unlike the other migrations here.
            throw MigrationException("error while migrating impressions", t)
        } finally {
            database.endTransaction()
        }
    }
}
