/*
 * Removes next_comicbook_uuid from Comicbooks by copy and swap. It creates Comicbooks_new with the
 * remaining columns, copies those 21 columns by name, drops the old table and renames the new one
 * into place. All of this happens in one transaction, and a failure is logged, wrapped in
 * MigrationException and rolled back.
 */
package com.lanvivan.database.migration

import com.lanvivan.common.logger.Logger
import migration.MigrationException
import androidx.sqlite.db.SupportSQLiteDatabase

object RemoveNextComicbookUuidMigration {

    /**
     * Recreates the Comicbooks table without the next_comicbook_uuid column.
     */
    fun removeNextComicbookUuidColumn(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        // The copy names all 21 columns explicitly, so the old table must already have each of
        // them, including impressions_count. Any missing one makes the INSERT fail and the whole
        // change roll back.
        try {
            /*language=sql*/
            database.execSQL(
                """
            CREATE TABLE Comicbooks_new (
                uuid TEXT NOT NULL PRIMARY KEY,
                title TEXT NOT NULL,
                authors TEXT,
                publishers TEXT,
                translators TEXT,
                illustrators TEXT,
                series TEXT,
                annotation TEXT,
                language TEXT,
                cover TEXT NOT NULL,
                byte_size INTEGER DEFAULT 0,
                labels TEXT NOT NULL,
                topics TEXT NOT NULL,
                is_available INTEGER DEFAULT 0,
                access_restrictions TEXT DEFAULT '[]',
                pages_count INTEGER DEFAULT 0,
                readers_count INTEGER DEFAULT 0,
                bookshelves_count INTEGER DEFAULT 0,
                comic_card_uuid TEXT,
                from_bookshelf_uuid TEXT,
                impressions_count INTEGER DEFAULT 0
            );"""
            )
            /*language=sql*/
            database.execSQL(
                """
                INSERT INTO Comicbooks_new (
                    uuid,
                    title,
                    authors,
                    publishers,
                    translators,
                    illustrators,
                    series,
                    annotation,
                    language,
                    cover,
                    byte_size,
                    labels,
                    topics,
                    is_available,
                    access_restrictions,
                    pages_count,
                    readers_count,
                    bookshelves_count,
                    comic_card_uuid,
                    from_bookshelf_uuid,
                    impressions_count)
                SELECT 
                    uuid,
                    title,
                    authors,
                    publishers,
                    translators,
                    illustrators,
                    series,
                    annotation,
                    language,
                    cover,
                    byte_size,
                    labels,
                    topics,
                    is_available,
                    access_restrictions,
                    pages_count,
                    readers_count,
                    bookshelves_count,
                    comic_card_uuid,
                    from_bookshelf_uuid,
                    impressions_count
                FROM
                    Comicbooks
                """
            )

            // The old table is dropped before the rename so that the name Comicbooks is free for
            // Comicbooks_new.
            database.execSQL("DROP TABLE Comicbooks")
            database.execSQL("ALTER TABLE Comicbooks_new RENAME TO Comicbooks")
            // Reached only after the create, copy, drop and rename have all succeeded.
            database.setTransactionSuccessful()
        } catch (e: Throwable) {
            Logger.error(
                "ComicbookSeriesMigration16to17",
                "removeNextComicbookUuidColumnFromComicbookTable()",
                e,
            )
            throw MigrationException("Error while migrating books", e)
        } finally {
            database.endTransaction()
        }
    }
}
