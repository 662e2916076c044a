/*
 * Room migration from schema version 55 to 56 that adds a time-spent integer column and a
 * session-id text column to each of three consumption log tables.
 */
package com.lanvivan.database;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class AddReadingSessionColumnsMigration extends Migration {
    public AddReadingSessionColumnsMigration() {
        super(55, 56);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // Both columns default to NULL, so rows written before this version have neither value;
        // each column name is prefixed with its own table's name.
        db.execSQL("ALTER TABLE `books_reading` ADD COLUMN `books_reading_time_spent` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `books_reading` ADD COLUMN `books_reading_session_id` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `serial_reading` ADD COLUMN `serial_reading_time_spent` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `serial_reading` ADD COLUMN `serial_reading_session_id` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `audio_listening` ADD COLUMN `audio_listening_time_spent` INTEGER DEFAULT NULL");
        db.execSQL("ALTER TABLE `audio_listening` ADD COLUMN `audio_listening_session_id` TEXT DEFAULT NULL");
    }
}
