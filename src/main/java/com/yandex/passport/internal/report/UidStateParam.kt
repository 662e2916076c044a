package com.yandex.passport.internal.report

import com.yandex.passport.internal.usecase.ChallengeUseCase

/**
 * Written from its caller (UidEventReporter): the outcome of an account's challenge check, under
 * "state", as the outcome's own string form.
 */
internal class UidStateParam(state: ChallengeUseCase.ChallengeResult) : ReportParameter {
    override val name: String = "state"
    override val value: String = state.toString()
}
