package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 40 to 41 with a new table; IF NOT EXISTS lets a rerun pass without error.
 */
final class Readings2TableMigration extends b_2 {

    public Readings2TableMigration() {
        super(40, 41);
    }

    @Override
    public void b(c_2 database) {
        database.I("CREATE TABLE IF NOT EXISTS `Readings2` (`reading2_uuid` TEXT NOT NULL, `reading2_is_episode` INTEGER NOT NULL, `reading2_book_uuid` TEXT NOT NULL, `reading2_document_uuid` TEXT NOT NULL, `reading2_cfi_start` TEXT NOT NULL, `reading2_cfi_end` TEXT NOT NULL, `reading2_is_synthesis` INTEGER NOT NULL, `reading2_timestamp` INTEGER, `reading2_device_id` TEXT, `reading2_time_zone` TEXT NOT NULL, PRIMARY KEY(`reading2_uuid`))");
    }

}
