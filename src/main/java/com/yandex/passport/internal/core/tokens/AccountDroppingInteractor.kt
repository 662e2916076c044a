/*
 * Finds the account to drop, either by uid or by matching its stored client token value. The
 * deletion, push unsubscription and reporting are then handed to ClientTokenDroppingInteractor,
 * and each lookup re-reads the current account list.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.database.DatabaseHelper
import javax.inject.Inject

internal class AccountDroppingInteractor @Inject constructor(
    private val databaseHelper: DatabaseHelper,
    private val accountsRetriever: AccountsRetriever,
    private val clientTokenDroppingInteractor: ClientTokenDroppingInteractor
) {

    private fun findAccountByClientToken(clientToken: String): ModernAccount? {
        // This is a linear scan that queries the database once per modern account. It returns null
        // when no account holds this token value, and also when the list is empty.
        return accountsRetriever.retrieve().modernAccounts.firstOrNull {
            databaseHelper.getClientTokenValue(it.uid) == clientToken
        }
    }

    /**
     * Does nothing when no account has this uid.
     */
    fun dropForUid(uid: Uid) {
        accountsRetriever.retrieve().getByUid(uid)?.let {
            drop(it)
        }
    }

    fun drop(account: ModernAccount) {
        clientTokenDroppingInteractor.dropAccount(account)
    }

    fun dropByClientToken(clientToken: String) {
        val account = findAccountByClientToken(clientToken)
        clientTokenDroppingInteractor.dropClientToken(clientToken, account)
    }
}
