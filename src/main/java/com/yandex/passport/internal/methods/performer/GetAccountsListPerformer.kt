package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

/**
 * Written from its caller (LegacyMethodPerformer): serves GetAccountsListMethod requests with every stored account
 * that reads as a modern account.
 */
internal class GetAccountsListPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
) : Performer {

    override fun perform(method: PassportMethod): Result<*> = runCatching {
        method as PassportMethod.GetAccountsListMethod
        accountsRetriever.retrieve().modernAccounts.map { it.toPassportAccount() }
    }
}
