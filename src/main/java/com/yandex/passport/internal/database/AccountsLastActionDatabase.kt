/*
 * Stores and reads per-account last-action records in the accounts_last_action table, getting a
 * connection from the supplied factory lambdas on every call. The write path turns an
 * AccountAction into ContentValues, with the uid serialized by UidSerializer and the action kept
 * as its enum name. Both read paths rebuild records from the stored columns through
 * AccountAction.create. Debug logging is checked against PassportLogger.isEnabled first, so log
 * strings are only built when logging is on.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.database.tables.AccountsLastActionTable
import com.yandex.passport.internal.sso.AccountAction
import com.yandex.passport.internal.serialization.UidSerializer

/**
 * The lambdas are called inside each method rather than once, so every operation asks for its
 * database at that moment.
 */
internal class AccountsLastActionDatabase(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {
    fun addOrUpdateLastAction(accountAction: AccountAction): Long {
        // The guard keeps the interpolated message from being built when logging is off.
        if (PassportLogger.isEnabled) {
            PassportLogger.log(
                LogLevel.DEBUG,
                null,
                "addOrUpdateAccountLastAction: uid=${accountAction.uid} timestamp=${accountAction.timestamp} lastAction=${accountAction.lastAction}"
            )
        }
        val db = writableDatabase()
        val cv = ContentValues().apply {
            put("uid", UidSerializer.serialize(accountAction.uid))
            put("timestamp", accountAction.timestamp)
            // The enum is written as its constant name, and the getters pass that same string back
            // to AccountAction.create.
            put("last_action", accountAction.lastAction.name)
            put("local_timestamp", accountAction.localTimestamp)
        }
        // The id from insertRow is logged and then returned unchanged to the caller.
        val rowId = db.insertRow("accounts_last_action", null, cv)
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "addOrUpdateAccountLastAction: uid=${accountAction.uid} rowid=$rowId")
        }
        return rowId
    }

    /**
     * Matches on the uid arguments built by uidArgs and uses only the first matching row. It
     * returns null when no row matches.
     */
    fun getLastAction(uid: Uid): AccountAction? {
        readableDatabase().query(
            "accounts_last_action",
            AccountsLastActionTable.columns(),
            "uid = ?",
            uidArgs(uid),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor.moveToNext()) {
                val action = AccountAction.create(
                    uid = cursor.getString("uid"),
                    timestamp = cursor.getInt("timestamp"),
                    lastAction = cursor.getString("last_action"),
                    localTimestamp = cursor.getLong("local_timestamp")
                )
                if (PassportLogger.isEnabled) PassportLogger.log(LogLevel.DEBUG, null, "getLastAction: select account row $action")
                return action
            }
            return null
        }
    }

    /**
     * Returns every row in the order the cursor yields them, and an empty list when the table has
     * no rows.
     */
    fun getLastActions(): List<AccountAction> {
        val results = mutableListOf<AccountAction>()
        readableDatabase().query(
            "accounts_last_action",
            AccountsLastActionTable.columns(),
            null,
            null,
            null,
            null,
            null,
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val accountAction = AccountAction.create(
                    uid = cursor.getString("uid"),
                    timestamp = cursor.getInt("timestamp"),
                    lastAction = cursor.getString("last_action"),
                    localTimestamp = cursor.getLong("local_timestamp")
                )
                if (PassportLogger.isEnabled) PassportLogger.log(LogLevel.DEBUG, null, "getAccountsLastActions: select account row $accountAction")
                results.add(accountAction)
            }
        }
        return results
    }
}
