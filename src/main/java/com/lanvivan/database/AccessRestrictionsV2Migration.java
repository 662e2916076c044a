/*
 * Upgrades schema version 62 to 63 by adding a nullable text column for second-version access
 * restrictions to the Audiobooks, Books and Comicbooks tables.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class AccessRestrictionsV2Migration extends Migration {

    public AccessRestrictionsV2Migration() {
        super(62, 63);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Each ADD COLUMN leaves existing rows holding NULL, as the default states.
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_access_restrictions_v2` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `book_access_restrictions_v2` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `comicbook_access_restrictions_v2` TEXT DEFAULT NULL");
    }

}
