package com.yandex.passport.internal.core.accounts

import android.accounts.Account
import android.accounts.AccountManager
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.AccountTypes
import java.util.Locale

/**
 * Reads the library's accounts from the system account manager: each account of the library's
 * type is one [AccountRow], its master token kept as the account's password and the other parts as
 * user data under the column names of the accounts table.
 */
open class AccountManagerHelper(private val accountManager: AccountManager) {

    open fun getAccountRows(): List<AccountRow> =
        accountManager.getAccountsByType(AccountTypes.getType()).map { account ->
            AccountRow(
                name = account.name,
                masterTokenValue = accountManager.getPassword(account),
                uidString = userData(account, "uid"),
                userInfoBody = userData(account, "user_info_body"),
                userInfoMeta = userData(account, "user_info_meta"),
                stashBody = userData(account, "stash_body"),
                legacyAccountType = userData(account, "legacy_account_type"),
                legacyAffinity = userData(account, "legacy_affinity"),
                legacyExtraDataBody = userData(account, "legacy_extra_data_body"),
            )
        }

    /** The account's user info body: the server's JSON about the account (its x_token_client_id among it). */
    open fun getUserData(account: Account): String? = userData(account, "user_info_body")

    /**
     * Adds the row's account with its master token as the password, or sets the password of the
     * account already there; then writes the row's other parts as the account's user data.
     */
    open fun saveRow(row: AccountRow) {
        val account = row.toAccount()
        if (!accountManager.addAccountExplicitly(account, row.masterTokenValue, null)) {
            accountManager.setPassword(account, row.masterTokenValue)
        }
        setUserData(account, "uid", row.uidString)
        setUserData(account, "user_info_body", row.userInfoBody)
        setUserData(account, "user_info_meta", row.userInfoMeta)
        setUserData(account, "stash_body", row.stashBody)
        setUserData(account, "legacy_account_type", row.legacyAccountType)
        setUserData(account, "legacy_affinity", row.legacyAffinity)
        setUserData(account, "legacy_extra_data_body", row.legacyExtraDataBody)
    }

    open fun setUserData(account: Account, key: String, value: String?) = accountManager.setUserData(account, key, value)

    open fun removeAccount(account: Account): Boolean = accountManager.removeAccountExplicitly(account)

    private fun userData(account: Account, key: String): String? = accountManager.getUserData(account, key)

    companion object {
        /** Account names are compared without regard to case. */
        @JvmStatic
        fun encodeName(name: String): String = name.lowercase(Locale.US)
    }
}
