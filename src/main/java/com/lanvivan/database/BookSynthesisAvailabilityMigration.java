package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 39 to 40; the integer flag stays NULL for rows already stored.
 */
final class BookSynthesisAvailabilityMigration extends b_2 {

    public BookSynthesisAvailabilityMigration() {
        super(39, 40);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Books` ADD COLUMN `book_synthesis_is_available` INTEGER DEFAULT NULL");
    }

}
