/*
 * Upgrades version 50 to 51 by adding nullable integer availability and age-restriction columns to
 * Bookshelf.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class BookshelfAvailabilityMigration extends Migration {

    public BookshelfAvailabilityMigration() {
        super(50, 51);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Bookshelf` ADD COLUMN `bookshelf_availability` INTEGER DEFAULT NULL");
        // The age restriction is an INTEGER here, while the catalog tables store age_restriction
        // as TEXT.
        database.execSQL("ALTER TABLE `Bookshelf` ADD COLUMN `bookshelf_age_restriction` INTEGER DEFAULT NULL");
    }

}
