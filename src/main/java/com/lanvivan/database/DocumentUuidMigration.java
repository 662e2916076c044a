package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 37 to 38, adding two nullable uuid columns to books and audiobooks only; comics are
 * untouched.
 */
final class DocumentUuidMigration extends b_2 {

    public DocumentUuidMigration() {
        super(37, 38);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `document_uuid` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `synced_book_uuid` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `document_uuid` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `synced_book_uuid` TEXT DEFAULT NULL");
    }

}
