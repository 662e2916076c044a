package com.lanvivan.database;

import C2.c_2;
import db.migration.b_2;

/**
 * Steps schema 41 to 42, adding a nullable editor annotation to each media table.
 */
final class EditorAnnotationMigration extends b_2 {

    public EditorAnnotationMigration() {
        super(41, 42);
    }

    @Override
    public void b(c_2 database) {
        database.I("ALTER TABLE `Audiobooks` ADD COLUMN `editor_annotation` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Books` ADD COLUMN `editor_annotation` TEXT DEFAULT NULL");
        database.I("ALTER TABLE `Comicbooks` ADD COLUMN `editor_annotation` TEXT DEFAULT NULL");
    }

}
