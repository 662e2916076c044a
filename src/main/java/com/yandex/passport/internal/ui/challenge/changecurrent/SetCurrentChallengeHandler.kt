/*
 * View model for the set-current challenge. On each createModel call it builds a new DI component
 * from the process-global one, passing in the challenge data and this view model, and returns that
 * component's session provider as the model.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.challenge.ChallengeData
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

internal class SetCurrentChallengeHandler : ChallengeViewModel() {

    override fun createModel(data: ChallengeData): ChallengeModel {
        // Any ChallengeData other than Item makes this cast throw ClassCastException.
        return createSessionProvider(data as ChallengeData.Item)
    }

    protected fun createSessionProvider(challengeData: ChallengeData.Item): SetCurrentSessionProvider {
        return PassportProcessComponents.getPassportProcessGlobalComponent()
            .createSetCurrentAccountComponent()
            .challengeData(challengeData)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
    }
}
