/*
 * Removes the stored account whose uid matches the method's uid: the current account list comes
 * from AccountsRetriever and the match goes to AccountsUpdater2, all inside SuspendRunner.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.SuspendRunner
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsUpdater2
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject

internal class AccountRemovePerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val accountsUpdater: AccountsUpdater2,
) : Performer {

    override fun perform(method: PassportMethod): Result<Any> {
        // The cast runs before the catching block starts, so any other method type throws
        // ClassCastException instead of giving a failed Result.
        return removeAccount(
            method = method as PassportMethod.CorruptMasterTokenMethod
        )
    }

    fun removeAccount(method: PassportMethod.CorruptMasterTokenMethod): Result<Unit> =
        SuspendRunner.runSuspendCatching {
            accountsRetriever.retrieve()
                .getByUid(UidMapper.passportUidToUid(method.uid))
                ?.let {
                    accountsUpdater.remove(it)
                }
            Unit
        }
            // A failure is rethrown and wrapped into a new failed result
            .recoverCatching { throw it }
}
