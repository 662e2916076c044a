/*
 * Upgrades schema version 31 to 32 by adding a nullable device_id text column to the Listening,
 * Readings and Viewing tables.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class DeviceIdMigration extends Migration {

    public DeviceIdMigration() {
        super(31, 32);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Rows recorded before this version keep NULL device ids.
        database.execSQL("ALTER TABLE `Listening` ADD COLUMN `device_id` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Readings` ADD COLUMN `device_id` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Viewing` ADD COLUMN `device_id` TEXT DEFAULT NULL");
    }

}
