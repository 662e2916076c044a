/*
 * Upgrades the Books, Comicbooks and Audiobooks tables inside one transaction by rebuilding each
 * one. For each table, the old table is renamed, a new one is created from the given schema, and
 * rows are copied with subscription_level carried into access_restrictions. Two passes then
 * rewrite access_restrictions and labels as JSON. Any failure is logged, wrapped in
 * MigrationException and rolls the whole transaction back, so all three tables are converted or
 * none are. Label, Badge and ColorMapper exist only to read the old label JSON and write the new
 * badge JSON.
 */
package com.lanvivan.core.data.local.migration

import com.lanvivan.common.mapNotNullSafely
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lanvivan.common.logger.Logger
import com.google.gson.reflect.TypeToken
import json.Json
import sqlite.SupportDatabase
import storage.MigrationException
import wire.WireName

object IBookMigration10to11 {

    /**
     * setTransactionSuccessful is reached only if all three rebuilds return. A throw in the
     * Audiobooks step therefore also undoes the already rebuilt Books and Comicbooks tables.
     */
    fun migrateBooks2(database: SupportDatabase) {
        database.beginTransaction()
        try {
            // Each schema is run verbatim. It must contain every old column name, with
            // subscription_level renamed, or the copying INSERT fails.
            migrateBookTableWithAccessRestrictions(database, "Books", """ 
                CREATE TABLE Books (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    authors TEXT,
                    translators TEXT,
                    annotation TEXT,
                    language TEXT,
                    cover TEXT NOT NULL,
                    labels TEXT NOT NULL,
                    topics TEXT NOT NULL,
                    in_wishlist INTEGER DEFAULT 0,
                    is_available INTEGER DEFAULT 0,
                    access_restrictions TEXT DEFAULT '[]',
                    paper_pages INTEGER DEFAULT 0,
                    quotes_count INTEGER DEFAULT 0,
                    readers_count INTEGER DEFAULT 0,
                    impressions_count INTEGER DEFAULT 0,
                    bookshelves_count INTEGER DEFAULT 0,
                    library_card_uuid TEXT,
                    from_bookshelf_uuid TEXT
                );
            """)
            migrateBookTableWithAccessRestrictions(database, "Comicbooks", """
                CREATE TABLE Comicbooks (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    authors TEXT,
                    publishers TEXT,
                    translators TEXT,
                    illustrators TEXT,
                    series TEXT,
                    annotation TEXT,
                    language TEXT,
                    cover TEXT NOT NULL,
                    byte_size INTEGER DEFAULT 0,
                    labels TEXT NOT NULL,
                    topics TEXT NOT NULL,
                    is_available INTEGER DEFAULT 0,
                    access_restrictions TEXT DEFAULT '[]',
                    pages_count INTEGER DEFAULT 0,
                    readers_count INTEGER DEFAULT 0,
                    bookshelves_count INTEGER DEFAULT 0,
                    comic_card_uuid TEXT,
                    from_bookshelf_uuid TEXT,
                    next_comicbook_uuid TEXT,
                    impressions_count INTEGER DEFAULT 0
                );""")
            migrateBookTableWithAccessRestrictions(database, "Audiobooks", """
                CREATE TABLE Audiobooks (
                    uuid TEXT NOT NULL PRIMARY KEY,
                    title TEXT NOT NULL,
                    authors TEXT NOT NULL,
                    annotation TEXT,
                    labels TEXT NOT NULL,
                    topics TEXT NOT NULL,
                    image TEXT NOT NULL,
                    language TEXT,
                    narrator TEXT,
                    translators TEXT,
                    share_link TEXT,
                    duration INTEGER DEFAULT 0,
                    listeners_count INTEGER DEFAULT 0,
                    is_available INTEGER DEFAULT 0,
                    access_restrictions TEXT DEFAULT '[]',
                    audio_card_uuid TEXT,
                    from_bookshelf_uuid TEXT,
                    impressions_count INTEGER DEFAULT 0
                );""")

            database.setTransactionSuccessful()
        } catch (t: Throwable) {
            Logger.e("IBookMigration10to11", "migrateBooks()", t)
            throw MigrationException("Error while migrating books", t)
        } finally {
            // Runs in finally so the transaction is always closed; without the success mark it
            // rolls back.
            database.endTransaction()
        }
    }

    private fun migrateBookTableWithAccessRestrictions(
        db: SupportDatabase,
        tableName: String,
        tableCreationQuery: String
    ) {
        // Renaming first frees the original name for the new schema and keeps the old rows
        // readable, for example Books becomes Books_old.
        val oldTableName = "${tableName}_old"
        db.execSQL("ALTER TABLE $tableName RENAME TO $oldTableName;")

        // Read from the renamed table, so the copy covers exactly the columns that exist in the
        // installed database.
        val cols = readColumnNames(db, oldTableName)
        // Only the insert target list is renamed. For old columns uuid, title, subscription_level,
        // the INSERT writes into (uuid, title, access_restrictions) while the SELECT still reads
        // uuid, title, subscription_level, so the old level lands in access_restrictions as plain
        // text.
        val colsString = cols.joinToString().replace("subscription_level", "access_restrictions")

        db.execSQL(tableCreationQuery)

        try {
            // A failing copy is logged and rethrown, so the transaction is rolled back and the
            // old rows are kept.
            db.execSQL("INSERT INTO $tableName($colsString) SELECT ${cols.joinToString()} FROM $oldTableName;")
        } catch (e: Exception) {
            Logger.e("IBookMigration10to11", "migrateBookTableWithAccessRestrictions error", e)
            throw e
        }

        // Both passes must come after the copy and before the drop, since they rewrite rows of the
        // new table. A throw here leaves Books_old and the rest undropped inside the rolled-back
        // transaction.
        migrateBookAccessRestrictions(db, tableName)
        migrateBookLabels(db, tableName)

        // Dropped only after the new table holds fully converted rows.
        db.execSQL("DROP TABLE $oldTableName;")
    }

    private fun readColumnNames(db: SupportDatabase, tableName: String): List<String> {
        val columnNames = mutableListOf<String>()
        val cursor = db.query("PRAGMA table_info($tableName);")
        while (cursor.moveToNext()) {
            columnNames.add(cursor.getString(cursor.getColumnIndex("name")))
        }
        cursor.close()
        return columnNames
    }

    // Wraps the stored access level into a JSON list of restrictions.
    private fun migrateBookAccessRestrictions(db: SupportDatabase, tableName: String) {
        val cursor = db.query("SELECT uuid, access_restrictions FROM $tableName")
        if (cursor != null) {
            var hasRow = cursor.moveToFirst()
            while (hasRow) {
                val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                val subscriptionLevel = cursor.getString(cursor.getColumnIndex("access_restrictions"))
                val contentValues = ContentValues().apply {
                    // A stored level premium becomes [{"level":"premium"}], and a NULL level
                    // becomes the empty list [].
                    val value = when (subscriptionLevel) {
                        null -> "[]"
                        else -> "[{\"level\":\"$subscriptionLevel\"}]"
                    }
                    put("access_restrictions", value)
                }
                // Matching on the uuid primary key means each update changes exactly one row.
                db.update(tableName, SQLiteDatabase.CONFLICT_NONE, contentValues, "uuid" + "=?", arrayOf(uuid))
                hasRow = cursor.moveToNext()
            }
        }
        cursor?.close()
    }

    // Replaces stored labels with colored badges.
    private fun migrateBookLabels(db: SupportDatabase, tableName: String) {
        val cursor = db.query("SELECT uuid, labels FROM $tableName")
        if (cursor != null) {
            var hasRow = cursor.moveToFirst()
            while (hasRow) {
                val uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                val labels = cursor.getString(cursor.getColumnIndex("labels"))
                // A malformed labels value is not caught here and aborts the whole migration. A
                // null parse result gives an empty list. A label whose conversion throws is logged
                // and left out instead.
                val newLabels = Json.converter.fromJson<List<Label>>(labels, object : TypeToken<List<Label>>() {}.type)
                    ?.mapNotNull {
                        try {
                            // For example, kind Premium with title Premium becomes text Premium
                            // with color #4264FD, because the kind is lowercased before lookup.
                            Badge(it.title, ColorMapper.getBadgeColor(it.kind))
                        } catch (e: Throwable) {
                            Logger.e("mapNotNullSafely()", "unable to transform object: $it", e)
                            null
                        }
                    } ?: emptyList()

                val contentValues = ContentValues().apply {
                    // The whole column is overwritten, so after this pass labels holds badge JSON
                    // rather than label JSON.
                    put("labels", Json.converter.toJson(newLabels))
                }
                db.update(tableName, SQLiteDatabase.CONFLICT_NONE, contentValues, "uuid" + "=?", arrayOf(uuid))
                hasRow = cursor.moveToNext()
            }
        }
        cursor?.close()
    }

    /**
     * Shape of one entry in the old labels JSON, parsed through the TypeToken above.
     */
    private data class Label(
        @WireName("kind") val kind: String,
        @WireName("title") val title: String
    )

    /**
     * Shape of one entry written back to labels; color holds the hex string from ColorMapper.
     */
    private data class Badge(
        @WireName("text") val text: String,
        @WireName("color") val color: String
    )

    private object ColorMapper {

        /**
         * Any kind not listed falls back to #FFFFFFFF instead of throwing, so unknown labels still
         * become badges.
         */
        fun getBadgeColor(kind: String): String {
            return when (kind.lowercase()) {
                "standard" -> "#4569F9"
                "audio" -> "#F3A536"
                "free" -> "#BCAA99"
                "limited_audio" -> "#F5A623"
                "premium" -> "#4264FD"
                "private" -> "#DDD6CF"
                "user_upload" -> "#DDD6CF"
                "self_upload" -> "#BCAA99"
                else -> "#FFFFFFFF"

            }
        }
    }
}
