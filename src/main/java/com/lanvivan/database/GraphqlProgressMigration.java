/*
 * Upgrades schema version 42 to 43 by adding nullable progress columns to two tables. Audiobooks
 * gains percent, track index and track seconds. Books gains percent and a CFI text.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class GraphqlProgressMigration extends Migration {

    public GraphqlProgressMigration() {
        super(42, 43);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // All five columns start as NULL for existing rows, and only the CFI column is TEXT.
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_graphql_progress_percent` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_graphql_progress_track_index` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_graphql_progress_track_seconds` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `book_graphql_progress_percent` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `book_graphql_progress_cfi` TEXT DEFAULT NULL");
    }

}
