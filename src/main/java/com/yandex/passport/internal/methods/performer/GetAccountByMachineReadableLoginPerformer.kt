package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.MachineReadableLoginKey
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

/**
 * Written from its caller (LegacyMethodPerformer): serves GetAccountByMachineReadableLoginMethod requests with the stored
 * account found by the account's machine-readable login; no such account is an [AccountNotFoundException].
 */
internal class GetAccountByMachineReadableLoginPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
) : Performer {

    override fun perform(method: PassportMethod): Result<*> = runCatching {
        val request = method as PassportMethod.GetAccountByMachineReadableLoginMethod
        accountsRetriever.retrieve().getByMachineReadableLogin(request.machineReadableLogin)?.toPassportAccount()
            ?: throw AccountNotFoundException(MachineReadableLoginKey.INSTANCE.key, request.machineReadableLogin)
    }
}
