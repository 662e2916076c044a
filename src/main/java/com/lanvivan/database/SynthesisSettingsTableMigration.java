package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 43 to 44; the book uuid is the key, so each book holds at most one settings row.
 */
final class SynthesisSettingsTableMigration extends b_2 {

    public SynthesisSettingsTableMigration() {
        super(43, 44);
    }

    @Override
    public void b(c_2 database) {
        database.I("CREATE TABLE IF NOT EXISTS `synthesis_settings` (`synthesis_settings_book_uuid` TEXT NOT NULL, `synthesis_settings_speed` REAL NOT NULL, `synthesis_settings_voice_id` TEXT, PRIMARY KEY(`synthesis_settings_book_uuid`))");
    }

}
