/*
 * Upgrades schema version 39 to 40 by adding a nullable integer column to Books for whether
 * synthesis is available, and existing rows get NULL.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class BookSynthesisAvailabilityMigration extends Migration {

    public BookSynthesisAvailabilityMigration() {
        super(39, 40);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `book_synthesis_is_available` INTEGER DEFAULT NULL");
    }

}
