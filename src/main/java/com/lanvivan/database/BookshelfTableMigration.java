/*
 * Upgrades schema version 51 to 52 without any SQL of its own. It hands the open database to the
 * post-migrate hook of a DatabaseMigrations.RemoveEmptyDraftsCallback spec.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.lanvivan.database.migration.DatabaseMigrations;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

final class BookshelfTableMigration extends Migration {

    private final AutoMigrationSpec rebuildStep = new DatabaseMigrations.RemoveEmptyDraftsCallback();

    public BookshelfTableMigration() {
        super(51, 52);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        rebuildStep.onPostMigrate(database);
    }

}
