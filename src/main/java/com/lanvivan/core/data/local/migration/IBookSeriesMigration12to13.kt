/*
 * Adds a TEXT series column to the Books and Audiobooks tables where it is absent. It then
 * rewrites the JSON list held in every Comicbooks row's series column into the SeriesItem shape.
 * migrateBooks3 is the entry point: it opens one transaction, runs the column steps and then
 * migrateSeriesData, and marks success only after every row is rewritten. Any error is logged and
 * rethrown as MigrationException, so nothing is committed. migrateSeriesData parses each row with
 * SeriesMetaListType, converts the entries and writes the list back by uuid.
 */
package com.lanvivan.core.data.local.migration

import com.lanvivan.common.mapNotNullSafely
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ResourceType
import com.google.gson.reflect.TypeToken
import errors.MigrationException
import json.Json2
import model.SeriesItem
import model.SeriesReference
import model.UuidReference
import serialization.WireName

internal object IBookSeriesMigration12to13 {

    fun migrateBooks3(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // ALTER TABLE ADD COLUMN fails in SQLite when the column already exists, so each table
            // is checked first.
            if (!database.hasColumn(TABLE_BOOKS, "series")) {
                database.execSQL(SQL_ADD_SERIES_COLUMN.format(TABLE_BOOKS))
            }
            if (!database.hasColumn(TABLE_AUDIOBOOKS, "series")) {
                database.execSQL(SQL_ADD_SERIES_COLUMN.format(TABLE_AUDIOBOOKS))
            }
            // The row rewrite shares the transaction with the ALTER statements, so a failure here
            // also undoes the added columns.
            migrateSeriesData(database)
            database.setTransactionSuccessful()

        } catch (error: Throwable) {
            Logger.e(TAG, error, "migrateBooks()")
            throw MigrationException("Error while migrating books", error)
        } finally {
            database.endTransaction()
        }
    }

    private fun migrateSeriesData(database: SupportSQLiteDatabase) {
        val cursor = database.query(SELECT_SERIES)
        try {

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val uuid = cursor.getString(cursor.getColumnIndex(Column.UUID))

                    val oldDataJson = cursor.getString(cursor.getColumnIndex(Column.SERIES))

                    // Read through isNull so a NULL next_comicbook_uuid gives no series link
                    // instead of a string value.
                    val nextComicbookUuidIndex = cursor.getColumnIndex(Column.NEXT_COMICBOOK_UUID)
                    val nextComicbookUuid =
                        if (cursor.isNull(nextComicbookUuidIndex)) null else cursor.getString(
                            nextComicbookUuidIndex
                        )

                    // A null parse result becomes an empty list, so such a row is written back as
                    // an empty JSON array.
                    val oldData: List<SeriesMeta> =
                        Json2.serializer.fromJson<List<SeriesMeta>?>(oldDataJson, SeriesMetaListType().type).orEmpty()

                    // An entry that throws while converting is logged and dropped, so one bad
                    // entry does not fail the whole migration. For example, an old position of 3
                    // becomes position 2 with positionText "3".
                    val newData = oldData.mapNotNull { oldObject ->
                        try {
                            // Old positions start from 1, new ones from 0
                            val position = oldObject.position - 1
                            // The position text stays 1-based
                            val positionText = oldObject.position.toString()

                            // Every entry in the row gets a link to the same next book; for old
                            // position 3 the link has leftPosition 3 and rightPosition "4".
                            val seriesLink = nextComicbookUuid?.let { nextUuid ->
                                // Craft a mock link to the next book
                                SeriesReference(
                                    url = "",
                                    rUuid = UuidReference(nextUuid), // Link to the next book
                                    rType = ResourceType.COMICBOOK, // Only series of comicbooks
                                    leftPosition = oldObject.position,
                                    rightPosition = (oldObject.position + 1).toString()
                                )
                            }

                            SeriesItem(
                                uuid = oldObject.uuid,
                                position = position,
                                positionText = positionText,
                                postUuid = oldObject.postUuid,
                                title = oldObject.title,
                                series = seriesLink
                            )
                        } catch (error: Throwable) {
                            Logger.e("mapNotNullSafely()", error, "unable to transform object: $oldObject")
                            null
                        }
                    }

                    // The whole converted list replaces the old JSON value in the row.
                    val contentValues = ContentValues()
                    contentValues.put(Column.SERIES, Json2.serializer.toJson(newData))

                    // Rows are matched by a bound uuid argument, and only the series column is
                    // changed.
                    database.update(
                        TABLE_COMICBOOKS,
                        SQLiteDatabase.CONFLICT_NONE,
                        contentValues,
                        "${Column.UUID}=?",
                        arrayOf(uuid)
                    )
                } while (cursor.moveToNext())
            }
        }

        } finally {
            // The cursor is closed on every path, including when an exception escapes the loop.
            cursor?.close()
        }
    }

    /**
     * Old JSON shape of one series entry; each WireName gives the JSON key that the property
     * reads.
     */
    private data class SeriesMeta(
        @WireName(MetaColumn.POST_UUID) val postUuid: String,
        @WireName(MetaColumn.TITLE) val title: String,
        @WireName(MetaColumn.POSITION) val position: Int,
        @WireName(MetaColumn.UUID) val uuid: String,
    )

    /**
     * Anonymous TypeToken subclass keeps the generic List<SeriesMeta> type, so the elements are
     * parsed as SeriesMeta.
     */
    private class SeriesMetaListType : TypeToken<List<SeriesMeta>>()

    private const val TAG = "IBookSeriesMigration12to13"

    private object Column {
        const val UUID = "uuid"
        const val SERIES = "series"
        const val NEXT_COMICBOOK_UUID = "next_comicbook_uuid"
    }

    private object MetaColumn {
        const val POST_UUID = "post_uuid"
        const val POSITION = "position"
        const val TITLE = "title"
        const val UUID = "uuid"
    }

    private const val TABLE_BOOKS = "Books"
    private const val TABLE_AUDIOBOOKS = "Audiobooks"
    private const val TABLE_COMICBOOKS = "Comicbooks"

    private const val SQL_ADD_SERIES_COLUMN = "ALTER TABLE %s ADD COLUMN series TEXT;"

    /**
     * There is no WHERE clause, so every Comicbooks row is converted.
     */
    private val SELECT_SERIES = "SELECT ${Column.UUID}, ${Column.SERIES}, ${Column.NEXT_COMICBOOK_UUID} FROM $TABLE_COMICBOOKS"
}
