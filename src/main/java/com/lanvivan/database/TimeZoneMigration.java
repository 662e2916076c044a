package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

final class TimeZoneMigration extends b_2 {

    public TimeZoneMigration() {
        super(33, 34);
    }

    @Override
    public void b(c_2 database) {
        // SQLite refuses ADD COLUMN with NOT NULL unless a non-null default is given, so existing
        // rows get an empty string.
        database.I("ALTER TABLE `Listening` ADD COLUMN `time_zone` TEXT NOT NULL DEFAULT ''");
        database.I("ALTER TABLE `Readings` ADD COLUMN `time_zone` TEXT NOT NULL DEFAULT ''");
        database.I("ALTER TABLE `Viewing` ADD COLUMN `time_zone` TEXT NOT NULL DEFAULT ''");
    }

}
