package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 49 to 50; each media table gets its own prefixed nullable reason column.
 */
final class UnavailabilityReasonMigration extends b_2 {

    public UnavailabilityReasonMigration() {
        super(49, 50);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_unavailability_reason` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `book_unavailability_reason` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Comicbooks` ADD COLUMN `comicbook_unavailability_reason` TEXT DEFAULT NULL");
    }

}
