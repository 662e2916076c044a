package com.lanvivan.database;

import C2.c_2;
import com.lanvivan.database.migration.DatabaseMigrations;
import db.migration.a_2;
import db.migration.b_2;

/**
 * Steps schema 51 to 52 with no DDL of its own; all work is done by the callback.
 */
final class BookshelfTableMigration extends b_2 {

    private final a_2 rebuildStep = new DatabaseMigrations.RemoveEmptyDraftsCallback();

    public BookshelfTableMigration() {
        super(51, 52);
    }

    @Override
    public void b(c_2 database) {
        rebuildStep.a(database);
    }

}
