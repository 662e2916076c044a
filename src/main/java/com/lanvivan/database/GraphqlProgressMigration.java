package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 42 to 43; audiobook progress is kept as percent, track index and seconds, book
 * progress as percent and a cfi string.
 */
final class GraphqlProgressMigration extends b_2 {

    public GraphqlProgressMigration() {
        super(42, 43);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_graphql_progress_percent` INTEGER DEFAULT NULL");
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_graphql_progress_track_index` INTEGER DEFAULT NULL");
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `audiobook_graphql_progress_track_seconds` INTEGER DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `book_graphql_progress_percent` INTEGER DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `book_graphql_progress_cfi` TEXT DEFAULT NULL");
    }

}
