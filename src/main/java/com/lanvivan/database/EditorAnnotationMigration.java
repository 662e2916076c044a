/*
 * Upgrades schema version 41 to 42 by adding a nullable editor_annotation text column to the
 * Audiobooks, Books and Comicbooks tables.
 */
package com.lanvivan.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

final class EditorAnnotationMigration extends Migration {

    public EditorAnnotationMigration() {
        super(41, 42);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // ADD COLUMN runs without copying rows, and existing entries simply read NULL.
        database.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `editor_annotation` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Books` ADD COLUMN `editor_annotation` TEXT DEFAULT NULL");
        database.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `editor_annotation` TEXT DEFAULT NULL");
    }

}
