/*
 * Upgrades schema version 32 to 33 by adding a nullable external_links text column to Audiobooks
 * and Comicbooks. Books is not touched by this step.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class ExternalLinksMigration extends Migration {

    public ExternalLinksMigration() {
        super(32, 33);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `external_links` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `external_links` TEXT DEFAULT NULL");
    }

}
