/*
 * Resolves the current account by loading every account from AccountsRetriever and matching it
 * against the uid or login saved in CurrentAccountStorage. hasCurrentAccount and getCurrentUid
 * both go through getCurrentAccount, so each call retrieves the account list again.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import javax.inject.Inject

open class CurrentAccountResolver @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val currentAccountStorage: CurrentAccountStorage
) {
    open fun getCurrentAccount(): ModernAccount? {
        val allAccounts = accountsRetriever.retrieve()
        return findAccount(allAccounts)
    }

    open fun hasCurrentAccount(): Boolean {
        return getCurrentAccount() != null
    }

    open fun getCurrentUid(): Uid? {
        return getCurrentAccount()?.uid
    }

    /**
     * The stored uid wins. The stored login is tried only when no uid is saved or the saved uid
     * matches no account in the snapshot. The result is null when neither matches.
     */
    open fun findAccount(accountsSnapshot: AccountStore): ModernAccount? {
        return currentAccountStorage.getCurrentUid()?.let { accountsSnapshot.getByUid(it) }
            ?: currentAccountStorage.getCurrentLogin()?.let { accountsSnapshot.getByName(it) }
    }
}
