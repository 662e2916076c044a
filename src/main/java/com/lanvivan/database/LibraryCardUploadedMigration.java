package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 44 to 45; the upload flag is NULL for cards already stored.
 */
final class LibraryCardUploadedMigration extends b_2 {

    public LibraryCardUploadedMigration() {
        super(44, 45);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `LibraryCards` ADD COLUMN `library_card_is_uploaded` INTEGER DEFAULT NULL");
    }

}
