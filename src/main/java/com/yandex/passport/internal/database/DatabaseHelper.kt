/*
 * Keeps the library's SQLite tables through SQLiteOpenHelper. onCreate builds all five tables when
 * the database file is first made. The token methods store values under a serialized uid,
 * encrypting on write and decrypting on read. Writes go through insertWithConflict, so a row whose
 * primary key is already stored replaces the old one, and reads take the first matching row. Each
 * method opens readableDatabase or writableDatabase itself, so callers need no open or close step.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.dao.ClientTokenDao
import com.yandex.passport.internal.database.tables.AccountsTable
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.serialization.UidSerializer
import com.yandex.passport.internal.usecase.DecryptStringUseCase
import com.yandex.passport.internal.usecase.EncryptUseCase

/**
 * The library's older SQLite storage: accounts, client tokens (one per uid and client id), exp
 * tokens and push subscriptions. Token values are written through [EncryptUseCase] and read back
 * through [DecryptStringUseCase].
 */
class DatabaseHelper internal constructor(
    context: Context,
    private val encryptUseCase: EncryptUseCase,
    private val decryptUseCase: DecryptStringUseCase,
    accountMapper: ResponseMapper,
    flagRepository: ExperimentAwareFlagResolver,
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // The accounts columns come from AccountsTable.columns, in its order. Only "name" is the
        // key, so accounts are unique by name, and every other column is declared TEXT.
        db.execSQL(
            "CREATE TABLE accounts (" +
                AccountsTable.columns.joinToString(", ") { if (it == "name") "name TEXT PRIMARY KEY" else "$it TEXT" } +
                ")"
        )
        // The key is the pair (uid, client_id), so one uid keeps one token per client id, and
        // storing a second token for the same pair replaces the first.
        db.execSQL("CREATE TABLE tokens (uid TEXT, client_id TEXT, client_token TEXT, PRIMARY KEY (uid, client_id))")
        // exp_tokens, gcm_subscriptions and accounts_last_action are keyed by uid alone, so each
        // keeps at most one row per account.
        db.execSQL("CREATE TABLE exp_tokens (uid TEXT PRIMARY KEY, exp_token TEXT)")
        db.execSQL("CREATE TABLE gcm_subscriptions (uid TEXT PRIMARY KEY, gcm_token_hash TEXT)")
        db.execSQL("CREATE TABLE accounts_last_action (uid TEXT PRIMARY KEY, timestamp INTEGER, last_action TEXT, local_timestamp INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Reads one client token by uid and client id. It returns null when no row matches or when
     * decryption gives no value; otherwise it returns a ClientToken with the decrypted value and
     * the client id that was asked for.
     */
    fun clientTokenDao(): ClientTokenDao = ClientTokenDao { uid, clientId ->
        readableDatabase.query(
            "tokens", arrayOf("client_token"), "uid = ? AND client_id = ?",
            arrayOf(UidSerializer.serialize(uid), clientId), null, null, null
        ).use { cursor ->
            if (cursor.moveToFirst()) decrypt(cursor.getString("client_token"))?.let { ClientToken(it, clientId) } else null
        }
    }

    /** The value of the first client token stored for the uid, or null. */
    fun getClientTokenValue(uid: Uid): String? =
        readableDatabase.query("tokens", arrayOf("client_token"), "uid = ?", uidArgs(uid), null, null, null).use { cursor ->
            if (cursor.moveToFirst()) decrypt(cursor.getString("client_token")) else null
        }

    /** Stores the token for the uid and its client id, replacing the one stored before. */
    fun putClientToken(uid: Uid, clientToken: ClientToken) {
        val values = ContentValues().apply {
            put("uid", UidSerializer.serialize(uid))
            put("client_id", clientToken.clientId)
            put("client_token", encrypt(clientToken.value))
        }
        // Because of the (uid, client_id) key, storing token B for uid U and client C after token
        // A leaves a single row: U, C, B.
        writableDatabase.insertWithConflict("tokens", null, values)
    }

    fun deleteClientToken(uid: Uid) {
        // Removes the uid's tokens for every client id at once.
        writableDatabase.delete("tokens", "uid = ?", uidArgs(uid))
    }

    /** Stored values may be encrypted, so each row is read back and compared. */
    fun deleteClientTokenByValue(clientTokenValue: String) {
        val db = writableDatabase
        // Every row is read and decrypted here, because SQL cannot match the stored form. A row
        // whose decryption yields null never equals the non-null value being searched for.
        val matches = db.query("tokens", arrayOf("uid", "client_id", "client_token"), null, null, null, null, null).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    if (decrypt(cursor.getString("client_token")) == clientTokenValue) {
                        add(arrayOf(cursor.getString("uid"), cursor.getString("client_id")))
                    }
                }
            }
        }
        // Deletion runs only after use has closed the cursor, with one delete per matching (uid,
        // client_id) pair. Nothing is deleted when no row matched.
        matches.forEach { db.delete("tokens", "uid = ? AND client_id = ?", it) }
    }

    fun deleteAccount(accountName: String) {
        writableDatabase.delete("accounts", "name = ?", arrayOf(accountName))
    }

    fun saveExpToken(uid: Uid, expToken: String) {
        val values = ContentValues().apply {
            put("uid", UidSerializer.serialize(uid))
            put("exp_token", encrypt(expToken))
        }
        writableDatabase.insertWithConflict("exp_tokens", null, values)
    }

    /**
     * When encryption gives no result, the plain value is stored instead, so this never returns
     * null even though its type allows it.
     */
    private fun encrypt(value: String): String? = encryptUseCase.encrypt(value, "token").getOrNull() ?: value

    /**
     * A failed decryption becomes null through getOrNull, and the readers above treat that as no
     * token.
     */
    private fun decrypt(value: String?): String? = decryptUseCase(value, "token").getOrNull()

    companion object {
        private const val DATABASE_NAME = "passport.db"
        // Passed to SQLiteOpenHelper. onCreate runs only when the database file does not yet
        // exist.
        private const val DATABASE_VERSION = 1
    }
}
