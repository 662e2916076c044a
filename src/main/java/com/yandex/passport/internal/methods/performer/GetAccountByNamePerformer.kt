package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.AccountNameKey
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

/**
 * Written from its caller (LegacyMethodPerformer): serves GetAccountByNameMethod requests with the stored
 * account found by the system account's name; no such account is an [AccountNotFoundException].
 */
internal class GetAccountByNamePerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
) : Performer {

    override fun perform(method: PassportMethod): Result<*> = runCatching {
        val request = method as PassportMethod.GetAccountByNameMethod
        accountsRetriever.retrieve().getByName(request.accountName)?.toPassportAccount()
            ?: throw AccountNotFoundException(AccountNameKey.INSTANCE.key, request.accountName)
    }
}
