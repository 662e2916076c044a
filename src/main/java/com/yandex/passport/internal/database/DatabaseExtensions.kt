package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.serialization.UidSerializer

/**
 * Inserts the row, replacing a row that clashes on a unique key; returns the row id, or -1 on
 * failure.
 */
internal fun SQLiteDatabase.insertWithConflict(table: String, nullColumnHack: String?, values: ContentValues): Long =
    insertWithOnConflict(table, nullColumnHack, values, SQLiteDatabase.CONFLICT_REPLACE)

/**
 * Same as insertWithConflict: a row for a key already stored takes the place of the old one.
 */
internal fun SQLiteDatabase.insertRow(table: String, nullColumnHack: String?, values: ContentValues): Long =
    insertWithConflict(table, nullColumnHack, values)

/** The named column's text, or null when the value is null. */
internal fun Cursor.getString(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.getInt(column: String): Int = getInt(getColumnIndexOrThrow(column))

internal fun Cursor.getLong(column: String): Long = getLong(getColumnIndexOrThrow(column))

/** Selection arguments for "uid = ?": the uid in the serialized form the rows store. */
internal fun uidArgs(uid: Uid): Array<String> = arrayOf(UidSerializer.serialize(uid))
