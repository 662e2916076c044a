/*
 * Moves the requested account's entry to the front of the bouncer list on the default dispatcher,
 * or returns the list untouched.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.ui.bouncer.model.BouncerItems
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Orders the bouncer's account list: the account the request points at ([AccountSortParams.uid])
 * comes first; every other row keeps its place.
 */
internal class AccountSortUseCase @Inject constructor(
    private val coroutineDispatchers: CoroutineDispatchers,
    flagRepository: ExperimentAwareFlagResolver,
) {

    class AccountSortParams(
        val accounts: List<BouncerItems>,
        val uid: Uid?,
    )

    suspend fun execute(params: AccountSortParams): List<BouncerItems> = withContext(coroutineDispatchers.default) {
        /**
         * A null uid returns the same list instance, not a copy.
         */
        val uid = params.uid ?: return@withContext params.accounts
        /**
         * Only AccountEntry items are matched; the first with the uid wins, and no match returns
         * the input list.
         */
        val current = params.accounts.firstOrNull { it is BouncerItems.AccountEntry && it.account.uid == uid }
            ?: return@withContext params.accounts
        /**
         * Removal is by identity (!==), so only the chosen entry moves: [A, B(uid), C] becomes [B,
         * A, C].
         */
        listOf(current) + params.accounts.filter { it !== current }
    }
}
