package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 48 to 49; existing cards get a NULL document uuid.
 */
final class LibraryCardDocumentUuidMigration extends b_2 {

    public LibraryCardDocumentUuidMigration() {
        super(48, 49);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `LibraryCards` ADD COLUMN `library_card_document_uuid` TEXT DEFAULT NULL");
    }

}
