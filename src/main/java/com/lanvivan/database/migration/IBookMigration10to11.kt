/*
 * Rebuilds the Books, Comicbooks and Audiobooks tables into new schemas and then rewrites two JSON
 * columns row by row, all inside one transaction. migrateBooks2 calls migrateBookTable once per
 * table. Each call renames the old table, creates the new one from the given DDL and copies every
 * old column across, with subscription_level landing in access_restrictions. It then rewrites
 * access_restrictions into a JSON list and turns labels into Badge objects, and drops the renamed
 * table last. Any failure is logged and wrapped in MigrationException, and endTransaction then
 * rolls back all three tables together.
 */
package com.lanvivan.database.migration

import android.content.ContentValues
import com.lanvivan.common.logger.Logger
import com.google.gson.reflect.TypeToken
import json.JsonName
import migration.MigrationException
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util6.GsonMapper

internal object IBookMigration10to11 {

    fun migrateBooks2(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            database.migrateBookTable("Books",
                /*language=SQL*/ """ 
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
            """
            )

            database.migrateBookTable("Comicbooks",
                """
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
                );"""
            )

            database.migrateBookTable("Audiobooks",
                """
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
                );"""
            )
            // Reached only after all three tables are rebuilt; if any step throws, the finally
            // block ends the transaction without this mark, so none of the renames, copies or
            // drops are kept.
            database.setTransactionSuccessful()
        } catch (e: Throwable) {
            Logger.error("IBookMigration10to11", "migrateBooks()", e)
            throw MigrationException("Error while migrating books", e)
        } finally {
            database.endTransaction()
        }
    }

    private object BadgeColorMapper {
        /**
         * The kind is lowercased first, so "Premium" and "premium" both give "#4264FD"; several
         * kinds share a color, and any kind not listed falls to the else branch.
         */
        fun colorOf(kind: String): String = when (kind.lowercase()) {
            "limited_audio" -> "#F5A623"
            "audio" -> "#F3A536"
            "premium" -> "#4264FD"
            "standard" -> "#4569F9"
            "self_upload" -> "#BCAA99"
            "free" -> "#BCAA99"
            "user_upload" -> "#DDD6CF"
            "private" -> "#DDD6CF"
            else -> "#FFFFFFFF"
        }
    }

    /**
     * One element of the old labels JSON, parsed in migrateLabels before it is turned into a
     * Badge.
     */
    private data class Label(
        @JsonName("kind") val kind: String,
        @JsonName("title") val title: String,
    )

    /**
     * The subclass keeps the generic List<Label> type available at runtime, so the parser can
     * build a list of Label rather than a raw list.
     */
    private class LabelListType : TypeToken<List<Label>>()

    /**
     * One element of the new labels JSON, built from a Label and written back with
     * GsonMapper.toJson.
     */
    private data class Badge(
        @JsonName("text") val text: String,
        @JsonName("color") val color: String,
    )

    private fun SupportSQLiteDatabase.migrateBookTable(bookTable: String, createTable: String) {
        /**
         * For example "Books" becomes "Books_old". It is dropped only after the copy and both
         * rewrites succeed.
         */
        val tempTable = "${bookTable}_old"

        execSQL("ALTER TABLE $bookTable RENAME TO $tempTable;")

        // Get list of former tabled columns
        val oldColumns = getColumnNames(tempTable)
        /**
         * The rename works on the joined string, so the column order still matches the SELECT
         * list. For example, old columns uuid, title, subscription_level give "uuid, title,
         * access_restrictions", and each old level value lands in access_restrictions. Any column
         * name that contains that text as a substring is renamed too.
         */
        val newColumns = oldColumns.joinToString().replace(
            oldValue = "subscription_level",
            newValue = "access_restrictions",
            ignoreCase = false,
        )

        /**
         * Runs after the rename, so the original table name is free for the new schema.
         */
        execSQL(createTable)

        // Now reuse SQL knowledge of transferring data
        try {
            // A failed copy is logged and rethrown, so the caller's transaction rolls back and the
            // old rows are kept. Any column in the old table
            // that the new schema lacks also makes this insert fail.
            execSQL("INSERT INTO $bookTable($newColumns) SELECT ${oldColumns.joinToString()} FROM $tempTable;")
        } catch (e: Exception) {
            Logger.error("IBookMigration10to11", "migrateBookTableWithAccessRestrictions error", e)
            throw e
        }

        /**
         * Both rewrites work on the new table after the copy: access_restrictions must already
         * hold the copied level value, and labels must hold the old Label JSON.
         */
        migrateAccessRestrictions(bookTable)
        migrateLabels(bookTable)

        execSQL("DROP TABLE $tempTable;")


    }

    private fun SupportSQLiteDatabase.getColumnNames(tableName: String) =
        mutableListOf<String>().apply {
            val pragmas = query("PRAGMA table_info($tableName);")
            try {
                while (pragmas.moveToNext()) {
                    add(pragmas.getString(pragmas.getColumnIndex("name")))
                }
            } finally {
                pragmas.close()
            }
        }

    /**
     * Each row's access_restrictions value is replaced by uuid. A value such as premium becomes
     * [{"level":"premium"}], and a null becomes "[]".
     */
    private fun SupportSQLiteDatabase.migrateAccessRestrictions(bookTable: String) {
        val selectStatement = query("SELECT uuid, access_restrictions FROM $bookTable")
        try {
        if (selectStatement != null) {
            // moveToFirst returns false on an empty table, so the loop body never runs and nothing
            // is updated.
            if (selectStatement.moveToFirst())
                do {
                    val uuid = selectStatement.getString(selectStatement.getColumnIndex("uuid"))
                    val accessRestrictions =
                        selectStatement.getString(selectStatement.getColumnIndex("access_restrictions"))

                    // The former single level becomes a one-element JSON list
                    val values = ContentValues().apply {
                        put(
                            "access_restrictions", if (accessRestrictions == null) "[]"
                            else "[{\"level\":\"$accessRestrictions\"}]"
                        )
                    }
                    update(bookTable, 0, values, "uuid" + "=?", arrayOf(uuid))
                } while (selectStatement.moveToNext())
        }
        } finally {
            selectStatement?.close()
        }
    }

    /**
     * Each row's labels JSON is parsed into Label objects, and each one is mapped to a Badge whose
     * text is the title and whose color comes from the kind. For example, a Label with kind "free"
     * and title "Free" becomes a Badge with text "Free" and color "#BCAA99". The resulting list is
     * serialized back into the same row.
     */
    private fun SupportSQLiteDatabase.migrateLabels(bookTable: String) {
        val selectStatement = query("SELECT uuid, labels FROM $bookTable")
        try {
        if (selectStatement != null) {
            if (selectStatement.moveToFirst())
                do {
                    val uuid = selectStatement.getString(selectStatement.getColumnIndex("uuid"))
                    val labelsString =
                        selectStatement.getString(selectStatement.getColumnIndex("labels"))
                    val labels = (GsonMapper.fromJsonType(
                        labelsString, LabelListType().type
                    ) as List<Label>?).mapNotNullSafely { label ->
                        Badge(
                            text = label.title,
                            color = BadgeColorMapper.colorOf(label.kind)
                        )
                    }
                    val values = ContentValues().apply {
                        put("labels", GsonMapper.toJson(labels))
                    }
                    update(bookTable, 0, values, "uuid" + "=?", arrayOf(uuid))
                } while (selectStatement.moveToNext())
        }
        } finally {
            selectStatement?.close()
        }
    }
}
