/*
 * Upgrades schema version 47 to 48 by creating two audiobook tables. audio_progress keeps one row
 * per document with track position and percent. audio_listening logs listened spans with speed,
 * consumption type and time zone.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class AudioProgressListeningMigration extends Migration {

    public AudioProgressListeningMigration() {
        super(47, 48);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and IF NOT EXISTS leaves a
        // table that is already present untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `audio_progress` (`audio_progress_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_progress_audiobook_uuid` TEXT NOT NULL, `audio_progress_document_uuid` TEXT NOT NULL, `audio_progress_track_number` INTEGER NOT NULL, `audio_progress_track_seconds` INTEGER NOT NULL, `audio_progress_listened_at` INTEGER NOT NULL, `audio_progress_percent` INTEGER NOT NULL, `audio_progress_source` TEXT NOT NULL)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_audiobook_uuid` ON `audio_progress` (`audio_progress_audiobook_uuid`)");
        // This index is unique on the document uuid, so inserting a second row for one document
        // violates the constraint.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_progress_audio_progress_document_uuid` ON `audio_progress` (`audio_progress_document_uuid`)");

        // No index is created on this table, so lookups by audiobook or document scan it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `audio_listening` (`audio_listening_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `audio_listening_audiobook_uuid` TEXT NOT NULL, `audio_listening_document_uuid` TEXT NOT NULL, `audio_listening_from_seconds` INTEGER NOT NULL, `audio_listening_to_seconds` INTEGER NOT NULL, `audio_listening_speed_multiplier` REAL NOT NULL, `audio_listening_listened_at` INTEGER NOT NULL, `audio_listening_track_number` INTEGER NOT NULL, `audio_listening_consumption_type` TEXT NOT NULL, `audio_listening_time_zone` TEXT NOT NULL)");
    }

}
