/*
 * Upgrades schema version 49 to 50 by adding a nullable unavailability-reason text column to
 * Audiobooks, Books and Comicbooks, each named with its table's prefix.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class UnavailabilityReasonMigration extends Migration {

    public UnavailabilityReasonMigration() {
        super(49, 50);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Existing rows get NULL in each new column.
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_unavailability_reason` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `book_unavailability_reason` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `comicbook_unavailability_reason` TEXT DEFAULT NULL");
    }

}
