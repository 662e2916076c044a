/*
 * Holds a fixed list of account rows and answers lookups over it, converting rows to ModernAccount
 * through the ResponseMapper on every query. The public getters hand their one criterion to the
 * private finders in the companion. Those finders scan the rows in list order and return at once
 * on a strong match (Account name or Uid), keeping the last name match as a fallback.
 * getMergeCandidates groups accounts from the target's environment by type and pairs the target
 * with each account on the opposite side.
 */
package com.yandex.passport.internal

import android.accounts.Account
import android.text.TextUtils
import android.util.SparseArray
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.network.mappers.ResponseMapper

class AccountStore(
    private val accountRows: List<AccountRow>,
    private val accountMapper: ResponseMapper,
) {
    companion object AccountFinder {
        /**
         * Checks each row for three matches. An equal Account name returns at once, equal encoded
         * names record the row and keep scanning, and an equal Uid of the mapped account returns
         * at once. So an Account or Uid match in any row beats a name match, the last of several
         * name-only matches wins, and null means nothing matched.
         */
        private fun findRow(
            rows: List<AccountRow>,
            account: Account?,
            uid: Uid?,
            name: String?,
            mapper: ResponseMapper,
        ): AccountRow? {
            var resultByName: AccountRow? = null
            val encodedMasterAccount = name?.let { AccountManagerHelper.encodeName(it) }
            rows.forEach { row ->
                if (null != account && account.name == row.name) {
                    return row
                }
                if (TextUtils.equals(
                    encodedMasterAccount,
                    AccountManagerHelper.encodeName(row.name)
                )
                ) {
                    resultByName = row
                }
                // Rows the mapper cannot convert can never match by Uid, but they can still match
                // by Account name or encoded name.
                val modernAccount = mapper.toModernAccount(row)
                if (null != uid && uid == modernAccount?.uid) {
                    return row
                }
            }
            return resultByName
        }

        /**
         * Works like findRow but on mapped accounts. Rows the mapper returns null for are skipped
         * entirely, name matches included. An equal Account name or Uid returns at once; otherwise
         * the last row whose encoded name matches is returned, and an error is logged if there was
         * none.
         */
        private fun findAccount(
            rows: List<AccountRow>,
            account: Account?,
            uid: Uid?,
            name: String?,
            mapper: ResponseMapper,
        ): ModernAccount? {
            var resultByName: ModernAccount? = null
            val encodedMasterAccount = name?.let { AccountManagerHelper.encodeName(it) }
            rows.forEach { row ->
                mapper.toModernAccount(row)?.let { account_target ->
                    if ((account != null && account.name == row.name) || (
                        uid?.let { uid.equals(account_target.uid) } == true)
                    ) {
                        return account_target
                    }
                    if (TextUtils.equals(
                        encodedMasterAccount,
                        AccountManagerHelper.encodeName(row.name)
                    )
                    ) {
                        resultByName = account_target
                    }
                }
            }
            if (resultByName == null) {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.ERROR, null, "ModernAccount not found for uid = $uid")
                }
            }
            return resultByName
        }

        /**
         * Returns the first mapped account whose primary alias equals teamLogin. Accounts without
         * a primary alias are skipped, so a null teamLogin never matches.
         */
        private fun findAccountByPrimaryAlias(
            rows: List<AccountRow>,
            teamLogin: String?,
            mapper: ResponseMapper,
        ): ModernAccount? {
            rows.forEach { row ->
                mapper.toModernAccount(row)?.let { account ->
                    if (account.getPrimaryAlias()?.let {
                        TextUtils.equals(teamLogin, it)
                    } == true) {
                        return account
                    }
                }
            }
            return null
        }
    }

    /**
     * Rebuilt from the rows on each read, one Account per row.
     */
    val accounts get() = accountRows.map(AccountRow::toAccount)

    /**
     * Drops rows the mapper cannot convert, so this can be shorter than accounts.
     */
    val modernAccounts get() = accountRows.mapNotNull { accountMapper.toModernAccount(it) }

    fun getByMachineReadableLogin(machineReadableLogin: String) =
        findAccountByPrimaryAlias(
            rows = accountRows,
            teamLogin = machineReadableLogin,
            mapper = accountMapper,
        )

    /**
     * Compares only uid.value and ignores the environment of the Uid; the first match in row order
     * wins.
     */
    fun getByUidValue(uidValue: Long): ModernAccount? = accountRows.firstNotNullOfOrNull { accountRow ->
        accountMapper.toModernAccount(accountRow)?.takeIf { account -> account.uid.value == uidValue }
    }

    fun getByUid(uid: Uid) = findAccount(
        rows = accountRows,
        account = null,
        uid = uid,
        name = null,
        mapper = accountMapper,
    )

    fun getByName(name: String) = findAccount(
        rows = accountRows,
        account = null,
        uid = null,
        name = name,
        mapper = accountMapper
    )

    /**
     * Matches on the team login, not on the primary alias used by getByMachineReadableLogin.
     */
    fun getByLogin(login: String?) = findModernAccount(
        rows = accountRows,
        teamLogin = login
    )

    fun findRowByAccount(account: Account): AccountRow? = findRow(
        rows = accountRows,
        account = account,
        uid = null,
        name = null,
        mapper = accountMapper
    )

    /**
     * A Uid match in any row wins over a name match; see findRow.
     */
    fun findRowByUidAndName(uid: Uid, name: String): AccountRow? =
        findRow(
            rows = accountRows,
            account = null,
            uid = uid,
            name = name,
            mapper = accountMapper
        )

    /**
     * Returns one LinkageEntry, with the target as sourceAccount, for each account of the same
     * environment on the opposite side. Types 1, 5, 6 and 7 form one side and type 10 the other;
     * any other target type gives an empty list. Example: a type-10 target stored with two type-1
     * accounts yields two entries.
     */
    fun getMergeCandidates(targetModernAccount: ModernAccount): List<LinkageEntry> {
        val targetAccountType = targetModernAccount.getAccountType()
        val isTargetTeam = when (targetAccountType) {
            1, 5, 6, 7 -> false
            10 -> true
            else -> return emptyList()
        }

        // Accounts of the target's environment, grouped by account type
        val accountsByType = SparseArray<MutableList<ModernAccount>>().apply {
            accountRows.forEach { row ->
                accountMapper.toModernAccount(row)?.let { account ->
                    if (targetModernAccount.uid.environment == account.uid.environment) {
                        val type = account.getAccountType()
                        if (indexOfKey(type) >= 0) {
                            get(type)?.add(account)
                        } else {
                            val list = mutableListOf<ModernAccount>()
                            list.add(account)
                            put(type, list)
                        }
                    }
                }
            }
        }

        var noTeamAccounts = ArrayList<ModernAccount>(accountRows.size)
        var teamAccounts = ArrayList<ModernAccount>(accountRows.size)
        // For absent types, SparseArray.get returns the supplied empty list. The non-team side is
        // joined in type order 1, 6, 7, 5, which sets the order of the returned entries.
        noTeamAccounts.addAll(accountsByType.get(1, ArrayList()))
        noTeamAccounts.addAll(accountsByType.get(6, ArrayList()))
        noTeamAccounts.addAll(accountsByType.get(7, ArrayList()))
        noTeamAccounts.addAll(accountsByType.get(5, ArrayList()))
        teamAccounts.addAll(accountsByType.get(10, ArrayList()))

        val targetList: ArrayList<ModernAccount>
        val remainList: ArrayList<ModernAccount>
        if (isTargetTeam) {
            targetList = teamAccounts
            remainList = noTeamAccounts
        } else {
            targetList = noTeamAccounts
            remainList = teamAccounts
        }

        // The target must itself be stored on its own side, found by Uid equality; otherwise no
        // entries are produced.
        return if (targetList.isNotEmpty() && targetList.any { it.uid == targetModernAccount.uid }) {
            remainList.map {
                LinkageEntry(
                    sourceAccount = targetModernAccount,
                    updatableAccount = it,
                    teamAccount = if (isTargetTeam) it else targetModernAccount,
                    noteamAccount = if (isTargetTeam) targetModernAccount else it,
                )
            }
        } else {
            emptyList()
        }
    }

    /**
     * Returns the first mapped account in row order whose team login equals teamLogin, using this
     * store's mapper. A null teamLogin never matches, so the result is null.
     */
    private fun findModernAccount(
        rows: List<AccountRow>,
        teamLogin: String?,
    ): ModernAccount? {
        rows.forEach { row ->
            accountMapper.toModernAccount(row)?.let { account ->
                if (teamLogin != null && account.getTeamLogin()?.let { TextUtils.equals(teamLogin, it) } == true) {
                    return account
                }
            }
        }
        return null
    }
}
