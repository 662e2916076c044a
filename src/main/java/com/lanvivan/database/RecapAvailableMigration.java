/*
 * Upgrades schema version 46 to 47 by adding a nullable integer is_recap_available column to
 * Books, and rows already present read NULL.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class RecapAvailableMigration extends Migration {

    public RecapAvailableMigration() {
        super(46, 47);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `is_recap_available` INTEGER DEFAULT NULL");
    }

}
