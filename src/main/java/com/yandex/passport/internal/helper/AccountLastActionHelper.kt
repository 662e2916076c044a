/*
 * Records the last action of each account that a diff of account rows added or removed.
 * updateLastActions reads the clock once, maps each row to its uid through the response mapper,
 * and saves an ADD or DELETE entry through the last-action database; rows that map to no account
 * are skipped.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.core.accounts.AccountRowsDiff
import com.yandex.passport.internal.database.AccountsLastActionDatabase
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.mappers.ResponseMapper
import com.yandex.passport.internal.sso.AccountAction
import javax.inject.Inject

/**
 * Written from its callers (AccountAnnouncingCoordinator, AccountLastActionHelperFactory): records
 * in the accounts_last_action table of [DatabaseHelper] that an account was added or removed, with
 * the time in seconds and the local time in milliseconds.
 */
internal class AccountLastActionHelper @Inject constructor(
    databaseHelper: DatabaseHelper,
    private val clock: CommonConfig,
    private val accountMapper: ResponseMapper,
) {
    /**
     * The lambdas pass the helper's getters, so the readable and writable databases are fetched
     * when the table code calls them, not when this helper is built.
     */
    private val lastActionDatabase = AccountsLastActionDatabase(
        { databaseHelper.readableDatabase },
        { databaseHelper.writableDatabase },
    )

    fun updateLastActions(diff: AccountRowsDiff) {
        // One reading for the whole diff, so every entry it saves carries the same time.
        val now = clock.getCurrentTimeMillis()
        diff.added.forEach { row -> uidOf(row)?.let { save(it, AccountAction.LastAction.ADD, now) } }
        diff.removed.forEach { row -> uidOf(row)?.let { save(it, AccountAction.LastAction.DELETE, now) } }
    }

    private fun uidOf(row: AccountRow): Uid? = accountMapper.toModernAccount(row)?.uid

    private fun save(uid: Uid, lastAction: AccountAction.LastAction, now: Long) {
        // Seconds come from truncating division: 1234567 ms gives 1234 s, while the full
        // milliseconds are kept as the last field.
        lastActionDatabase.addOrUpdateLastAction(AccountAction(uid, (now / 1000).toInt(), lastAction, now))
    }
}
