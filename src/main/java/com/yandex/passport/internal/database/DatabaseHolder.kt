/*
 * Keeps readable and writable SQLiteDatabase factory lambdas as private constructor properties.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase

class DatabaseHolder constructor(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
)
