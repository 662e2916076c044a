package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Moves the schema from version 62 to 63; adds one nullable text column per media table, so
 * existing rows read NULL.
 */
final class AccessRestrictionsV2Migration extends b_2 {

    public AccessRestrictionsV2Migration() {
        super(62, 63);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_access_restrictions_v2` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `book_access_restrictions_v2` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Comicbooks` ADD COLUMN `comicbook_access_restrictions_v2` TEXT DEFAULT NULL");
    }

}
