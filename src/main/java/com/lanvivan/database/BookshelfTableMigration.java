package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import com.lanvivan.database.migration.DatabaseMigrations;
import db.migration.a_2;
import androidx.room.migration.Migration;

/**
 * Steps schema 51 to 52 with no DDL of its own; all work is done by the callback.
 */
final class BookshelfTableMigration extends Migration {

    private final a_2 rebuildStep = new DatabaseMigrations.RemoveEmptyDraftsCallback();

    public BookshelfTableMigration() {
        super(51, 52);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        rebuildStep.a(database);
    }

}
