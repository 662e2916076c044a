/*
 * Upgrades schema version 48 to 49 by adding a nullable library_card_document_uuid text column to
 * LibraryCards, which stays NULL for existing cards.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class LibraryCardDocumentUuidMigration extends Migration {

    public LibraryCardDocumentUuidMigration() {
        super(48, 49);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `LibraryCards` ADD COLUMN `library_card_document_uuid` TEXT DEFAULT NULL");
    }

}
