/*
 * Upgrades schema version 37 to 38 by adding nullable document_uuid and synced_book_uuid text
 * columns to Audiobooks and Books. Comicbooks is left unchanged.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class DocumentUuidMigration extends Migration {

    public DocumentUuidMigration() {
        super(37, 38);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Each statement adds one column, since SQLite's ALTER TABLE adds only one column at a
        // time.
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `document_uuid` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `synced_book_uuid` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `document_uuid` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `synced_book_uuid` TEXT DEFAULT NULL");
    }

}
