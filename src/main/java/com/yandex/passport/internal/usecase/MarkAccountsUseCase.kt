/*
 * Marks each given account in its per-uid preferences, then sets the global all-accounts-marked
 * flag, working on the default dispatcher.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.storage.PreferenceStorage
import javax.inject.Inject

/**
 * Отмечает аккаунты как прошедшие обработку
 */
class MarkAccountsUseCase @Inject constructor(
    coroutineDispatchers: CoroutineDispatchers,
    private val preferenceStorage: PreferenceStorage,
) : UseCase<List<ModernAccount>, Unit>(coroutineDispatchers.default) {

    override suspend fun run(data: List<ModernAccount>): Result<Unit> {
        data.forEach {
            preferenceStorage.forUid(it.uid).isMarked = true
        }
        // The global flag is set after the loop even when the list is empty. Success is returned
        // once every write has finished.
        preferenceStorage.allAccountsMarked = true
        return Result.success(Unit)
    }
}
