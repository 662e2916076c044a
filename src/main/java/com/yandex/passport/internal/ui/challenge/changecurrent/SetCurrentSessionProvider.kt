package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.ui.challenge.ChallengeData
import com.yandex.passport.internal.ui.challenge.ChallengeHandler
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase

/**
 * The set-current-account challenge: once the account's challenge check passes, the account becomes
 * the current one (nothing is written when it already is). The result is whether it is current now.
 */
internal class SetCurrentSessionProvider(
    challengeData: ChallengeData.Item,
    viewModel: SetCurrentChallengeHandler,
    challengeHandler: ChallengeHandler,
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
    private val currentAccountResolver: CurrentAccountResolver,
) : ChallengeModel(challengeData, viewModel, challengeHandler) {

    override val uid: Uid = challengeData.uid

    override suspend fun proceed(): ChallengeViewModel.ChallengeResult {
        if (currentAccountResolver.getCurrentUid() == uid) {
            return createSucceededResult()
        }
        return setCurrentAccountUseCase(uid).fold(
            onSuccess = { createSucceededResult() },
            onFailure = { createFailedResult() },
        )
    }
}
