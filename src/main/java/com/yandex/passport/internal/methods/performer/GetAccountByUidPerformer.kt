package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

/**
 * Written from its caller (LegacyMethodPerformer): serves GetAccountByUidMethod requests with the stored
 * account found by the account's uid; no such account is an [AccountNotFoundException].
 */
internal class GetAccountByUidPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
) : Performer {

    override fun perform(method: PassportMethod): Result<*> = runCatching {
        val request = method as PassportMethod.GetAccountByUidMethod
        accountsRetriever.retrieve().getByUid(UidMapper.toUid(request.uid))?.toPassportAccount()
            ?: throw AccountNotFoundException(request.uid)
    }
}
