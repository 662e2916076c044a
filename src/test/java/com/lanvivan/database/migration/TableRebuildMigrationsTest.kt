/*
 * Tests migrations that rebuild tables in place, on in-memory SQLite databases set up by raw SQL.
 * database creates a version-1 helper whose onCreate runs the given statements in order, and rows
 * reads any query back as strings so whole tables can be compared. The impressions case moves the
 * book uuid into resource_uuid and fills in a type and missing counts. The readings cases cover a
 * row that fits the rebuilt table and one that does not, where the old table must remain
 * untouched.
 */
package com.lanvivan.database.migration

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import migration.MigrationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TableRebuildMigrationsTest {

    private fun database(vararg create: String): SupportSQLiteDatabase {
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                // Statements run in the order given, so each INSERT must follow its CREATE TABLE.
                override fun onCreate(db: SupportSQLiteDatabase) = create.forEach(db::execSQL)
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    /**
     * Every column is read with getString, so numbers come back as text (100 as "100", 0.25 as
     * "0.25") and NULL comes back as null.
     */
    private fun SupportSQLiteDatabase.rows(sql: String): List<List<String?>> = query(sql).use { c ->
        buildList { while (c.moveToNext()) add((0 until c.columnCount).map { c.getString(it) }) }
    }

    @Test
    fun `old impressions move their book to the resource, typed book, and counts are added only where missing`() {
        val db = database(
            "CREATE TABLE Impressions (uuid TEXT NOT NULL PRIMARY KEY, content TEXT, is_removed INTEGER, local_status TEXT NOT NULL, " +
                "created_at INTEGER, likes_count INTEGER, liked INTEGER, comments_count INTEGER, changes_count INTEGER, emotions TEXT, " +
                "creator_id INTEGER, book_uuid TEXT NOT NULL)",
            "INSERT INTO Impressions VALUES ('i1', 'good', 0, 'synced', 5, 2, 1, 3, 0, NULL, 7, 'b1')",
            "CREATE TABLE Audiobooks (uuid TEXT NOT NULL PRIMARY KEY, impressions_count INTEGER)",
            "INSERT INTO Audiobooks VALUES ('a1', 9)",
            "CREATE TABLE Comicbooks (uuid TEXT NOT NULL PRIMARY KEY)",
            "INSERT INTO Comicbooks VALUES ('c1')",
        )

        ImpressionsMigration.migrateImpressions(db)

        // Of the columns selected, the book uuid b1 now sits in resource_uuid with resource_type
        // "book"; the unselected columns are not checked here.
        assertEquals(
            listOf(listOf("i1", "good", "synced", "2", "3", "b1", "book")),
            db.rows("SELECT uuid, content, local_status, likes_count, comments_count, resource_uuid, resource_type FROM Impressions"),
        )
        // Audiobooks already had impressions_count 9, which is kept; Comicbooks had no such column
        // and gets it with 0.
        assertEquals(listOf(listOf("9")), db.rows("SELECT impressions_count FROM Audiobooks"))
        assertEquals(listOf(listOf("0")), db.rows("SELECT impressions_count FROM Comicbooks"))
        db.close()
    }

    @Test
    fun `readings are copied into the rebuilt table`() {
        val db = database(
            "CREATE TABLE Readings (uuid TEXT, book_uuid TEXT, item_uuid TEXT, timestamp INTEGER, from_progress REAL, " +
                "to_progress REAL, size INTEGER, status TEXT, legacy TEXT)",
            "INSERT INTO Readings VALUES ('r1', 'b1', 'ch1', 100, 0.25, 0.5, 300, 'pending', 'x')",
        )

        ReadingTableMigration.migrate(db)

        // SELECT * returns eight values because the old legacy column is not part of the rebuilt
        // table.
        assertEquals(
            listOf(listOf("r1", "b1", "ch1", "100", "0.25", "0.5", "300", "pending")),
            db.rows("SELECT * FROM Readings"),
        )
        db.close()
    }

    @Test
    fun `a reading that breaks the new schema fails the migration and leaves the old table as it was`() {
        val db = database(
            "CREATE TABLE Readings (uuid TEXT, book_uuid TEXT, item_uuid TEXT, timestamp INTEGER, from_progress REAL, " +
                "to_progress REAL, size INTEGER, status TEXT, legacy TEXT)",
            "INSERT INTO Readings VALUES ('r1', 'b1', 'ch1', 100, 0.25, 0.5, 300, NULL, 'x')",
        )

        // The NULL status is what the rebuilt table cannot take, so copying fails and the
        // migration raises MigrationException.
        assertThrows(MigrationException::class.java) { ReadingTableMigration.migrate(db) }

        // The original Readings table still holds its row, legacy column included.
        assertEquals(listOf(listOf("r1", "x")), db.rows("SELECT uuid, legacy FROM Readings"))
        // No Readings_new table is left behind in sqlite_master after the failure.
        assertEquals(emptyList<List<String?>>(), db.rows("SELECT name FROM sqlite_master WHERE name = 'Readings_new'"))
        db.close()
    }
}
