/*
 * Room migration from schema version 57 to 58 that adds a nullable text tags column to the three
 * media tables.
 */
package com.lanvivan.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddBookTagsMigration extends Migration {
    public AddBookTagsMigration() {
        super(57, 58);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Existing rows get NULL tags.
        db.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `tags` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `Books` ADD COLUMN `tags` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `tags` TEXT DEFAULT NULL");
    }
}
