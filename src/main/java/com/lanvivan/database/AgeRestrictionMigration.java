/*
 * Upgrades schema version 35 to 36 by adding the same nullable age_restriction text column to the
 * Audiobooks, Books and Comicbooks tables.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class AgeRestrictionMigration extends Migration {

    public AgeRestrictionMigration() {
        super(35, 36);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // RebuildBooksTablesMigration copies this column by this exact unprefixed name, so
        // renaming it here would break that copy.
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `age_restriction` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `age_restriction` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `age_restriction` TEXT DEFAULT NULL");
    }

}
