package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import javax.inject.Inject

/**
 * Finds the account on this device that is related to a master account, i.e. whose master uid is
 * the given one; null when there is none.
 */
internal class UiTaskUseCase @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
) {

    data class Params(val masterUid: Uid)

    suspend operator fun invoke(params: Params): ModernAccount? =
        accountsRetriever.retrieve().modernAccounts.firstOrNull { it.masterUid == params.masterUid }
}
