/*
 * Room migration from schema version 58 to 59 that adds a nullable integer is_recap_available
 * column to Audiobooks only.
 */
package com.lanvivan.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddRecapAvailableMigration extends Migration {
    public AddRecapAvailableMigration() {
        super(58, 59);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `is_recap_available` INTEGER DEFAULT NULL");
    }
}
