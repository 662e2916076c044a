package com.lanvivan.database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DatabaseMigrationsTest {

    private fun columns(db: SupportSQLiteDatabase, table: String): Set<String> =
        db.query("PRAGMA table_info($table)").use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(c.getColumnIndexOrThrow("name"))) }
        }

    @Test
    fun migration52To53AddsChildLibraryColumns() {
        // A null name makes the helper open an in-memory database, so nothing is left on disk
        // between tests.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(52) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE AudioCards (uuid TEXT PRIMARY KEY NOT NULL)")
                    db.execSQL("CREATE TABLE LibraryCards (uuid TEXT PRIMARY KEY NOT NULL)")
                    db.execSQL("CREATE TABLE ComicCards (uuid TEXT PRIMARY KEY NOT NULL)")
                }

                // The database is created fresh at this version and never upgraded by the helper,
                // so onUpgrade does nothing and the migration is run by hand below.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        // Reading writableDatabase opens the store, which runs onCreate on the empty in-memory
        // database.
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase

        // migrate runs with no Room schema validation, so only the presence of the new columns is
        // checked, not their types or defaults.
        DatabaseMigrations.MIGRATION_52_53.migrate(db)

        assertTrue("audio_card_is_in_child_library" in columns(db, "AudioCards"))
        assertTrue("library_card_is_in_child_library" in columns(db, "LibraryCards"))
        assertTrue("comic_card_is_in_child_library" in columns(db, "ComicCards"))
    }

    @Test
    fun migration4To6AddsFromBookshelfUuidToAudiobooks() {
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(4) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE Bookshelf (uuid TEXT PRIMARY KEY NOT NULL)")
                    db.execSQL("CREATE TABLE AudioCards (uuid TEXT PRIMARY KEY NOT NULL)")
                    db.execSQL("CREATE TABLE Audiobooks (uuid TEXT PRIMARY KEY NOT NULL)")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase

        // The version-4 database goes straight to the 4-to-6 migration, and only the Audiobooks
        // column is asserted.
        DatabaseMigrations.MIGRATION_4_6.migrate(db)

        assertTrue("from_bookshelf_uuid" in columns(db, "Audiobooks"))
    }
}
