/*
 * Upgrades schema version 40 to 41 by creating Readings2, keyed by a text uuid and holding each
 * reading's book, document, CFI range, and synthesis and episode flags.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class Readings2TableMigration extends Migration {

    public Readings2TableMigration() {
        super(40, 41);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Only the timestamp and device id may be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Readings2` (`reading2_uuid` TEXT NOT NULL, `reading2_is_episode` INTEGER NOT NULL, `reading2_book_uuid` TEXT NOT NULL, `reading2_document_uuid` TEXT NOT NULL, `reading2_cfi_start` TEXT NOT NULL, `reading2_cfi_end` TEXT NOT NULL, `reading2_is_synthesis` INTEGER NOT NULL, `reading2_timestamp` INTEGER, `reading2_device_id` TEXT, `reading2_time_zone` TEXT NOT NULL, PRIMARY KEY(`reading2_uuid`))");
    }

}
