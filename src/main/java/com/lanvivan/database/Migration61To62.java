/*
 * Adds two tables and leaves existing data alone. One is a journal with an autoincrement id, whose
 * unique index rejects a repeated (uuid, init_uuid, operation) triple. The other is a mapping
 * keyed by uuid, with a secondary index on init_uuid. Because of IF NOT EXISTS, each statement
 * succeeds when its object already exists.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 61 to 62.
 */

final class Migration61To62 extends androidx.room.migration.Migration {

    public Migration61To62() {
        super(61, 62);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `InitUuidMigrationJournal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `init_uuid` TEXT NOT NULL, `operation` INTEGER NOT NULL, `resource` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `uuid_resource_operation_index` ON `InitUuidMigrationJournal` (`uuid`, `init_uuid`, `operation`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `resource_uuid_mapping` (`uuid` TEXT NOT NULL, `init_uuid` TEXT NOT NULL, `resource` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `init_uuid_index` ON `resource_uuid_mapping` (`init_uuid`)");
    }

}
