/*
 * Combines stored member accounts with a caller's filter, master uids and logged-in uids to
 * produce the accounts still offered for login, reading the repository against the supplied
 * snapshot so results reflect that snapshot only.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.toPassportAccountType
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.AccountsSnapshot
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.MemberAccount
import javax.inject.Inject

internal class FilterAccountsUseCase @Inject constructor(
    private val memberAccountRepository: MemberAccountRepository
) {

    /**
     * All three checks in filterAccounts must pass, so an empty accountTypes or masterUids list
     * yields an empty result, while an empty loggedInUids list excludes nothing.
     */
    class NotLoggedInRequest(
        val filter: Filter,
        val masterUids: List<Uid>,
        val loggedInUids: List<Uid>,
        val accountsSnapshot: AccountsSnapshot
    )

    // Keeps accounts of an allowed type that belong to one of the master uids and are not logged in yet.
    suspend fun filterAccounts(param: NotLoggedInRequest): List<MemberAccount> =
        memberAccountRepository.getAccounts(param.accountsSnapshot)
            .filter { it.accountType.toPassportAccountType() in param.filter.accountTypes
                    && it.masterUid in param.masterUids
                    && it.uid !in param.loggedInUids}
}
