/*
 * Adds a series column to Books and Audiobooks when it is missing, and rewrites every Comicbooks
 * series value from a list of SeriesMeta into a list of SeriesIssue. migrateBooks3 adds the
 * columns first and then calls migrateSeries, all in one transaction. Any failure is logged,
 * wrapped in MigrationException and rolled back by endTransaction.
 */
package com.lanvivan.database.migration

import android.content.ContentValues
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.ResourceType
import com.google.gson.reflect.TypeToken
import app.sqlite2.TableUtils
import json.JsonName
import migration.MigrationException
import app.book.model.NextIssueMeta
import app.book.model.ResourceUuid
import app.book.model.SeriesIssue
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util6.GsonMapper

internal object IBookSeriesMigration12to13 {

    /**
     * The old series element. Its position is used as the label number, while SeriesIssue.position
     * stores it minus one.
     */
    private data class SeriesMeta(
        @field:JsonName("post_uuid") val postUuid: String,
        @field:JsonName("title") val title: String,
        @field:JsonName("position") val position: Int,
        @field:JsonName("uuid") val uuid: String,
    )

    private class SeriesMetaListType : TypeToken<List<SeriesMeta>>()

    private fun SupportSQLiteDatabase.migrateSeries() = run {
        val selectStatement = query("SELECT uuid, series, next_comicbook_uuid FROM Comicbooks")
        try {
        if (selectStatement != null) {
            if (selectStatement.moveToFirst())
                do {
                    val uuid = selectStatement.getString(selectStatement.getColumnIndex("uuid"))
                    val seriesString = selectStatement.getString(selectStatement.getColumnIndex("series"))
                    // The isNull check keeps a missing next issue as a Kotlin null, so nextPart is
                    // left unset for that row.
                    val nextComicbookUuidIndex = selectStatement.getColumnIndex("next_comicbook_uuid")
                    val nextComicbookUuid = if (selectStatement.isNull(nextComicbookUuidIndex)) {
                        null
                    } else {
                        selectStatement.getString(nextComicbookUuidIndex)
                    }

                    // For example, a meta with position 3 gives position 2 and label "3". If the
                    // row has a next comicbook, nextPart gets position 3 and label "4". The same
                    // next uuid is attached to every issue in that row's list.
                    val issues: List<SeriesIssue> = (GsonMapper.fromJsonType(
                        seriesString, SeriesMetaListType().type
                    ) as List<SeriesMeta>?).mapNotNullSafely { meta ->
                        SeriesIssue(
                            uuid = meta.uuid,
                            position = meta.position - 1,
                            positionLabel = meta.position.toString(),
                            partUuid = meta.postUuid,
                            title = meta.title,
                            nextPart = nextComicbookUuid?.let {
                                NextIssueMeta(
                                    uuid = "",
                                    resourceUuid = ResourceUuid(nextComicbookUuid),
                                    resourceType = ResourceType.COMICBOOK,
                                    position = meta.position,
                                    positionLabel = (meta.position + 1).toString()
                                )
                            }
                        )
                    }
                    val values = ContentValues().apply {
                        put("series", GsonMapper.toJson(issues))
                    }
                    update("Comicbooks", 0, values, "uuid" + "=?", arrayOf(uuid))
                } while (selectStatement.moveToNext())
        }
        } finally {
            selectStatement?.close()
        }
    }


    fun migrateBooks3(database: SupportSQLiteDatabase) {
        database.beginTransaction()
        try {
            // Columns are added only when absent, so a database that already has them does not
            // fail with a duplicate-column error.
            if (!TableUtils.hasColumn(database, "Books", "series")) {
                database.execSQL("ALTER TABLE Books ADD COLUMN series TEXT;")
            }
            if (!TableUtils.hasColumn(database, "Audiobooks", "series")) {
                database.execSQL("ALTER TABLE Audiobooks ADD COLUMN series TEXT;")
            }
            // Reads next_comicbook_uuid from Comicbooks. RemoveNextComicbookUuidMigration drops
            // that column, so this step has to run before it.
            database.migrateSeries()
            database.setTransactionSuccessful()
        } catch (e: Throwable) {
            Logger.error("IBookSeriesMigration12to13", "migrateBooks()", e)
            throw MigrationException("Error while migrating books", e)
        } finally {
            database.endTransaction()
        }
    }
}
