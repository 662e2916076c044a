package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

/**
 * Written from its caller (LegacyMethodPerformer): serves GetUidByNormalizedLoginMethod requests with the uid of the
 * stored account whose normalized display login (its team login) is the one asked; no such account is an
 * [AccountNotFoundException].
 */
internal class GetUidByNormalizedLoginPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
) : Performer {

    override fun perform(method: PassportMethod): Result<*> = runCatching {
        val login = (method as PassportMethod.GetUidByNormalizedLoginMethod).normalizedDisplayLogin
        val account = accountsRetriever.retrieve().getByLogin(login)
            ?: throw AccountNotFoundException("normalizedDisplayLogin", login)
        UidMapper.toPassportUidImpl(account.uid)
    }
}
