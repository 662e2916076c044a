package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 35 to 36, adding a nullable age restriction column to all three media tables.
 */
final class AgeRestrictionMigration extends b_2 {

    public AgeRestrictionMigration() {
        super(35, 36);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `age_restriction` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `age_restriction` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Comicbooks` ADD COLUMN `age_restriction` TEXT DEFAULT NULL");
    }

}
