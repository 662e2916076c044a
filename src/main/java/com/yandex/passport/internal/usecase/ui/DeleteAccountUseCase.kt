/*
 * Deletes a modern account in three ordered steps on the default dispatcher: it reports the
 * deletion, removes the account's database record unless deletion is already pending, and then
 * runs RemoveAccountUseCase with the DELETE_ACCOUNT_USE_CASE revoke place.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase2
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.core.accounts.RemoveAccountUseCase
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.report.reporters.RevokePlace
import javax.inject.Inject

internal class DeleteAccountUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val removeAccountUseCase: RemoveAccountUseCase,
    private val eventReporter: EventReporter,
    private val databaseHelper: DatabaseHelper,
) : UseCase2<ModernAccount, Unit>(coroutineDispatchers.default) {

    override suspend fun run(account: ModernAccount) {
        eventReporter.reportDeleteAccount(account)
        // Accounts already marked as deletion-pending skip the database delete and go straight to
        // removal.
        if (!account.isDeletionPending()) {
            databaseHelper.deleteAccount(account.accountName)
        }
        // The report is sent before this call, so it goes out even if removal fails.
        removeAccountUseCase.execute(
            RemoveAccountUseCase.RemoveAccountParams(
                RemoveAccountUseCase.RemoveAccountSource.ModernAccountSource(account),
                true,
                true,
                RevokePlace.DELETE_ACCOUNT_USE_CASE
            )
        )
    }
}
