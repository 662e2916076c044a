package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.AccountStore
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.filter.AccountFilterRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Written from its callers (the login router, the bouncer's accounts middleware, its Dagger factory):
 * reads the stored accounts once, off the main thread, and answers with that snapshot and the
 * accounts of it the request's filter lets through.
 */
internal class LoadAccountsUseCase @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val accountFilterRepository: AccountFilterRepository,
) {

    suspend fun execute(request: LoadAccountsRequest): LoadAccountsResult = withContext(coroutineDispatchers.io) {
        val accountStore = accountsRetriever.retrieve()
        LoadAccountsResult(accountStore, accountFilterRepository.filter(accountStore.modernAccounts, request.filter))
    }

    suspend operator fun invoke(request: LoadAccountsRequest): LoadAccountsResult = execute(request)

    data class LoadAccountsRequest(val filter: Filter)

    /** [accounts] are the filtered ones; [accountStore] holds every stored account. */
    class LoadAccountsResult(val accountStore: AccountStore, val accounts: List<ModernAccount>)
}
