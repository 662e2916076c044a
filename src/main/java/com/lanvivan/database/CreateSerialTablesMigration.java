/*
 * Room migration from schema version 53 to 54 that creates serial_progress, which a unique index
 * limits to one row per serial, and serial_reading, an unindexed log of reading events.
 */
package com.lanvivan.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class CreateSerialTablesMigration extends Migration {
    public CreateSerialTablesMigration() {
        super(53, 54);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // This table includes serial_progress_consumption_type; the 54-to-55 migration rebuilds
        // the table without that column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `serial_progress` (`serial_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_progress_serial_uuid` TEXT NOT NULL, `serial_progress_episode_uuid` TEXT NOT NULL, `serial_progress_episode_document_uuid` TEXT NOT NULL, `serial_progress_episode_number` INTEGER NOT NULL, `serial_progress_cfi_start` TEXT NOT NULL, `serial_progress_cfi_end` TEXT NOT NULL, `serial_progress_percent` INTEGER NOT NULL, `serial_progress_timestamp` INTEGER NOT NULL, `serial_progress_consumption_type` TEXT NOT NULL, `serial_progress_source` TEXT NOT NULL)");
        // The unique index on the serial uuid means each serial holds at most one progress row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_serial_progress_serial_progress_serial_uuid` ON `serial_progress` (`serial_progress_serial_uuid`)");
        // The 55-to-56 migration adds time-spent and session-id columns to this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `serial_reading` (`serial_reading_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_reading_serial_uuid` TEXT NOT NULL, `serial_reading_episode_uuid` TEXT NOT NULL, `serial_reading_episode_document_uuid` TEXT NOT NULL, `serial_reading_cfi_start` TEXT NOT NULL, `serial_reading_cfi_end` TEXT NOT NULL, `serial_reading_timestamp` INTEGER NOT NULL, `serial_reading_consumption_type` TEXT NOT NULL, `serial_reading_time_zone` TEXT NOT NULL)");
    }
}
