package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 31 to 32, giving each consumption table a nullable device id; old rows keep NULL.
 */
final class DeviceIdMigration extends b_2 {

    public DeviceIdMigration() {
        super(31, 32);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Listening` ADD COLUMN `device_id` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Readings` ADD COLUMN `device_id` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Viewing` ADD COLUMN `device_id` TEXT DEFAULT NULL");
    }

}
