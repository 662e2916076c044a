/*
 * Keeps a database copy of the account manager's rows in step with it. backup reads both sides,
 * matches rows by name, deletes backed-up rows whose names are gone, writes the added and changed
 * rows, and returns the three lists as an AccountRowsDiff. readBackup and write are its only reads
 * and writes of the accounts table, and both use the same column names.
 */
package com.yandex.passport.internal.core.accounts

import android.content.ContentValues
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.getString
import com.yandex.passport.internal.database.insertWithConflict
import com.yandex.passport.internal.database.tables.AccountsTable
import javax.inject.Inject

/**
 * Written from its caller (AccountAnnouncingCoordinator): copies the system account manager's
 * rows into the database's accounts table and returns what changed since the last copy.
 */
internal class AccountsBackuper @Inject constructor(
    private val accountManagerHelper: AccountManagerHelper,
    private val databaseHelper: DatabaseHelper,
) {
    fun backup(): AccountRowsDiff {
        val current = accountManagerHelper.getAccountRows()
        // If the table holds more than one row with the same name, associateBy keeps the last one
        // read.
        val backedUp = readBackup().associateBy { it.name }
        val currentNames = current.map { it.name }.toSet()
        val added = current.filter { it.name !in backedUp }
        // A row counts as updated only when it is not equal to its backed-up row, giving the pair
        // (old, new). For example, a row whose user info body changed gives such a pair, while an
        // identical row is left out and not rewritten.
        val updated = current.mapNotNull { row -> backedUp[row.name]?.takeIf { it != row }?.let { it to row } }
        val removed = backedUp.values.filter { it.name !in currentNames }

        // Removed rows are deleted first, then added rows and the new side of updated rows are
        // written, so unchanged rows are never written again.
        removed.forEach { databaseHelper.deleteAccount(it.name) }
        (added + updated.map { it.second }).forEach { write(it) }
        return AccountRowsDiff(added, updated, removed)
    }

    private fun readBackup(): List<AccountRow> =
        databaseHelper.readableDatabase.query("accounts", AccountsTable.columns, null, null, null, null, null).use { cursor ->
            buildList {
                // A row with no name is skipped by the continue on its name field, since every row
                // is matched by name.
                while (cursor.moveToNext()) {
                    add(
                        AccountRow(
                            name = cursor.getString("name") ?: continue,
                            masterTokenValue = cursor.getString("master_token_value"),
                            uidString = cursor.getString("uid"),
                            userInfoBody = cursor.getString("user_info_body"),
                            userInfoMeta = cursor.getString("user_info_meta"),
                            stashBody = cursor.getString("stash_body"),
                            legacyAccountType = cursor.getString("legacy_account_type"),
                            legacyAffinity = cursor.getString("legacy_affinity"),
                            legacyExtraDataBody = cursor.getString("legacy_extra_data_body"),
                        )
                    )
                }
            }
        }

    private fun write(row: AccountRow) {
        val values = ContentValues().apply {
            put("name", row.name)
            put("master_token_value", row.masterTokenValue)
            put("uid", row.uidString)
            put("user_info_body", row.userInfoBody)
            put("user_info_meta", row.userInfoMeta)
            put("stash_body", row.stashBody)
            put("legacy_account_type", row.legacyAccountType)
            put("legacy_affinity", row.legacyAffinity)
            put("legacy_extra_data_body", row.legacyExtraDataBody)
        }
        databaseHelper.writableDatabase.insertWithConflict("accounts", null, values)
    }
}
