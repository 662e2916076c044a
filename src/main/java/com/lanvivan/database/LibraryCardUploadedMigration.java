/*
 * Upgrades schema version 44 to 45 by adding a nullable integer library_card_is_uploaded column to
 * LibraryCards, and existing cards start with NULL.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class LibraryCardUploadedMigration extends Migration {

    public LibraryCardUploadedMigration() {
        super(44, 45);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `LibraryCards` ADD COLUMN `library_card_is_uploaded` INTEGER DEFAULT NULL");
    }

}
