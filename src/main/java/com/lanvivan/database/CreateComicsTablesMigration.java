/*
 * Room migration from schema version 56 to 57 that creates two comic tables: a progress table that
 * holds at most one row per comic, and a viewing table that logs page views.
 */
package com.lanvivan.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class CreateComicsTablesMigration extends Migration {
    public CreateComicsTablesMigration() {
        super(56, 57);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this statement run without failing when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comics_progress` (`comics_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_progress_comic_uuid` TEXT NOT NULL, `comics_progress_document_uuid` TEXT NOT NULL, `comics_progress_page_number` INTEGER NOT NULL, `comics_progress_viewed_at` INTEGER NOT NULL, `comics_progress_percent` INTEGER NOT NULL, `comics_progress_source` TEXT NOT NULL)");
        // The unique index on the comic uuid allows only one progress row per comic, so a second
        // insert for the same comic conflicts.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comics_progress_comics_progress_comic_uuid` ON `comics_progress` (`comics_progress_comic_uuid`)");
        // No unique index is created here, so one comic may have many viewing rows, and every
        // column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `comics_viewing` (`comics_viewing_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comics_viewing_comicbook_uuid` TEXT NOT NULL, `comics_viewing_document_uuid` TEXT NOT NULL, `comics_viewing_page_number` INTEGER NOT NULL, `comics_viewing_viewed_at` INTEGER NOT NULL, `comics_viewing_time_zone` TEXT NOT NULL, `comics_viewing_consumption_type` TEXT NOT NULL, `comics_viewing_time_spent` INTEGER NOT NULL, `comics_viewing_session_id` TEXT NOT NULL)");
    }
}
