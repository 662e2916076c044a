/*
 * Room migration from schema version 54 to 55 that removes serial_progress_consumption_type. It
 * builds a new table without the column, copies the rows across, drops the old table, renames the
 * new one into place and recreates the unique index. It then calls the spec's post-migrate hook.
 */
package com.lanvivan.database;

import com.lanvivan.database.migration.DatabaseMigrations;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class RebuildSerialProgressMigration extends Migration {
    /**
     * Only onPostMigrate is called on this spec, after the table swap.
     */
    private final AutoMigrationSpec autoMigration = new DatabaseMigrations.EmptyCallbackSecond();

    public RebuildSerialProgressMigration() {
        super(54, 55);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_serial_progress` (`serial_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serial_progress_serial_uuid` TEXT NOT NULL, `serial_progress_episode_uuid` TEXT NOT NULL, `serial_progress_episode_document_uuid` TEXT NOT NULL, `serial_progress_episode_number` INTEGER NOT NULL, `serial_progress_cfi_start` TEXT NOT NULL, `serial_progress_cfi_end` TEXT NOT NULL, `serial_progress_percent` INTEGER NOT NULL, `serial_progress_timestamp` INTEGER NOT NULL, `serial_progress_source` TEXT NOT NULL)");
        // Copies every column except consumption type and keeps the original ids, so row ids stay
        // the same after the rebuild.
        db.execSQL("INSERT INTO `_new_serial_progress` (`serial_progress_id`,`serial_progress_serial_uuid`,`serial_progress_episode_uuid`,`serial_progress_episode_document_uuid`,`serial_progress_episode_number`,`serial_progress_cfi_start`,`serial_progress_cfi_end`,`serial_progress_percent`,`serial_progress_timestamp`,`serial_progress_source`) SELECT `serial_progress_id`,`serial_progress_serial_uuid`,`serial_progress_episode_uuid`,`serial_progress_episode_document_uuid`,`serial_progress_episode_number`,`serial_progress_cfi_start`,`serial_progress_cfi_end`,`serial_progress_percent`,`serial_progress_timestamp`,`serial_progress_source` FROM `serial_progress`");
        // The old table is dropped only after the copy, because dropping it first would lose the
        // rows.
        db.execSQL("DROP TABLE `serial_progress`");
        db.execSQL("ALTER TABLE `_new_serial_progress` RENAME TO `serial_progress`");
        // The old table's index was dropped with it and the new table has none, so the unique
        // index on serial uuid is recreated under its original name.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_serial_progress_serial_progress_serial_uuid` ON `serial_progress` (`serial_progress_serial_uuid`)");
        // Runs last, once the schema already matches version 55.
        autoMigration.onPostMigrate(db);
    }
}
