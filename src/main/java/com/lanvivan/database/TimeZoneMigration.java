/*
 * Upgrades schema version 33 to 34 by adding a required time_zone text column to the Listening,
 * Readings and Viewing tables.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class TimeZoneMigration extends Migration {

    public TimeZoneMigration() {
        super(33, 34);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite only accepts an added NOT NULL column when it has a non-null default, and
        // existing rows then take that default.
        database.execSQL("ALTER TABLE `Listening` ADD COLUMN `time_zone` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `Readings` ADD COLUMN `time_zone` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `Viewing` ADD COLUMN `time_zone` TEXT NOT NULL DEFAULT ''");
    }

}
