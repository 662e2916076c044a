package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 32 to 33; only the audiobook and comic tables gain the column here.
 */
final class ExternalLinksMigration extends b_2 {

    public ExternalLinksMigration() {
        super(32, 33);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `external_links` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Comicbooks` ADD COLUMN `external_links` TEXT DEFAULT NULL");
    }

}
