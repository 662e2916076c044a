package com.lanvivan.database;

import schema.SchemaMigration;

import sqlite.SqliteDatabase;

/**
 * Moves the schema from version 57 to 58; existing rows get NULL tags.
 */
final class AddBookTagsMigration extends SchemaMigration {
    public AddBookTagsMigration() {
        super(57, 58);
    }

    @Override
    public void migrateSchema(SqliteDatabase db) {
        db.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `tags` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `Books` ADD COLUMN `tags` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `Comicbooks` ADD COLUMN `tags` TEXT DEFAULT NULL");
    }
}
