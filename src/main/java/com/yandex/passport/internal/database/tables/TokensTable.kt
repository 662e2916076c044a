/*
 * Names the token column and rebuilds the tokens table so that (uid, client_id) becomes its
 * primary key, copying the existing rows across.
 */
package com.yandex.passport.internal.database.tables

import android.database.sqlite.SQLiteDatabase

object TokensTable {

    private val COLUMNS = arrayOf(
        "client_token"
    )

    val columns: Array<String>
        get() = COLUMNS

    @Suppress("SpellCheckingInspection")
    fun rebuildTokensTable(database: SQLiteDatabase) {
        database.execSQL(
            "    CREATE TABLE new_tokens (\n" +
                    "    uid TEXT,\n" +
                    "    client_id TEXT,\n" +
                    "    client_token TEXT,\n" +
                    "    PRIMARY KEY (uid,  client_id)\n" +
                    ")"
        )
        // The copy runs before the drop, and any rows that share a uid and client_id would break
        // the new key and make this insert fail.
        database.execSQL(
            "    INSERT INTO new_tokens (uid, client_id, client_token)\n" +
                    "SELECT uid, client_id, client_token FROM tokens"
        )
        // The old table is dropped first so the name tokens is free for the rename.
        database.execSQL("DROP TABLE tokens")
        database.execSQL("ALTER TABLE new_tokens RENAME TO tokens")
    }
}
