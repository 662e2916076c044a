/*
 * Upgrades schema version 45 to 46 by creating two tables. books_progress keeps one row per
 * document with a CFI range, percent, timestamp and source. books_reading logs read CFI ranges
 * with consumption type, time zone and device.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class BooksProgressReadingMigration extends Migration {

    public BooksProgressReadingMigration() {
        super(45, 46);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `books_progress` (`books_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_progress_book_uuid` TEXT NOT NULL, `books_progress_document_uuid` TEXT NOT NULL, `books_progress_cfi_start` TEXT NOT NULL, `books_progress_cfi_end` TEXT NOT NULL, `books_progress_percent` INTEGER NOT NULL, `books_progress_timestamp` INTEGER NOT NULL, `books_progress_source` TEXT NOT NULL)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_books_progress_books_progress_book_uuid` ON `books_progress` (`books_progress_book_uuid`)");
        // This index is unique on the document uuid, so each document has at most one progress
        // row, and a second plain insert for it fails.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_books_progress_books_progress_document_uuid` ON `books_progress` (`books_progress_document_uuid`)");

        // books_reading_device_id is the only nullable column here, and this table gets no
        // indexes.
        database.execSQL("CREATE TABLE IF NOT EXISTS `books_reading` (`books_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `books_reading_book_uuid` TEXT NOT NULL, `books_reading_document_uuid` TEXT NOT NULL, `books_reading_cfi_start` TEXT NOT NULL, `books_reading_cfi_end` TEXT NOT NULL, `books_reading_consumption_type` TEXT NOT NULL, `books_reading_timestamp` INTEGER NOT NULL, `books_reading_time_zone` TEXT NOT NULL, `books_reading_device_id` TEXT)");
    }

}
