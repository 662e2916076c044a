/*
 * Upgrades schema version 43 to 44 by creating synthesis_settings, keyed by book uuid. Each book
 * has at most one row, with a required speed and an optional voice id.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class SynthesisSettingsTableMigration extends Migration {

    public SynthesisSettingsTableMigration() {
        super(43, 44);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `synthesis_settings` (`synthesis_settings_book_uuid` TEXT NOT NULL, `synthesis_settings_speed` REAL NOT NULL, `synthesis_settings_voice_id` TEXT, PRIMARY KEY(`synthesis_settings_book_uuid`))");
    }

}
