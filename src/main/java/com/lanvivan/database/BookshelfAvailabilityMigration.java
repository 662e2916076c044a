package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 50 to 51; both new bookshelf columns are nullable integers.
 */
final class BookshelfAvailabilityMigration extends b_2 {

    public BookshelfAvailabilityMigration() {
        super(50, 51);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Bookshelf` ADD COLUMN `bookshelf_availability` INTEGER DEFAULT NULL");
        database.I("ALTER TABLE `Bookshelf` ADD COLUMN `bookshelf_age_restriction` INTEGER DEFAULT NULL");
    }

}
