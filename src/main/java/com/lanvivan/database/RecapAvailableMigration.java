package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 46 to 47; the recap flag starts as NULL on existing books.
 */
final class RecapAvailableMigration extends b_2 {

    public RecapAvailableMigration() {
        super(46, 47);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Books` ADD COLUMN `is_recap_available` INTEGER DEFAULT NULL");
    }

}
