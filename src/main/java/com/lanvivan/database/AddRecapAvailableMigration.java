package com.lanvivan.database;

import schema.SchemaMigration;

import sqlite.SqliteDatabase;

/**
 * Moves the schema from version 58 to 59; existing audiobooks get NULL here.
 */
final class AddRecapAvailableMigration extends SchemaMigration {
    public AddRecapAvailableMigration() {
        super(58, 59);
    }

    @Override
    public void migrateSchema(SqliteDatabase db) {
        db.execSQL("ALTER TABLE `Audiobooks` ADD COLUMN `is_recap_available` INTEGER DEFAULT NULL");
    }
}
