/*
 * Sends family-challenge analytics events keyed by the account Uid, covering the selected uid, the
 * challenge state, errors, the shown page and the web result. isEnabled returns the challenge
 * reporting feature flag. The reporter keeps no state, and each method sends one event.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.FamilyEvent
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidStateParam
import com.yandex.passport.internal.report.UrlEntry
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import com.yandex.passport.internal.usecase.ChallengeUseCase
import javax.inject.Inject

internal class UidEventReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isChallengeReportingEnabled()

    fun reportUidSelected(uid: Uid) {
        // Uses the BaseReporter helper that takes the uid directly instead of a parameter list.
        reportEventWithUid(FamilyEvent.FamilyChallengeEvent.FamilyChallengeCheckAgainFailedEvent.instance, uid)
    }

    fun reportUidState(uid: Uid, state: ChallengeUseCase.ChallengeResult) {
        reportEvent(FamilyEvent.FamilyChallengeEvent.FamilyChallengeCheckStateEvent.instance,
            UidParam(uid),
            UidStateParam(state)
        )
    }

    fun reportUidError(uid: Uid, th: Throwable) {
        reportEvent(FamilyEvent.FamilyChallengeEvent.FamilyChallengeErrorEvent.instance,
            UidParam(uid),
            ThrowableParam(th)
        )
    }

    fun reportUidNext(uid: Uid, next: WebCaseNext<*>?) {
        reportEvent(FamilyEvent.FamilyChallengeEvent.FamilyChallengeShownEvent.instance,
            UidParam(uid),
            UrlEntry(Uri.parse(next?.lastUrl ?: "error://"))
        )
    }

    fun reportUidSuccess(uid: Uid, isSuccess: Boolean) {
        // Sent under the literal key "success" as the string "true" or "false", not as a typed
        // parameter.
        reportEvent(FamilyEvent.FamilyChallengeEvent.FamilyChallengeWebFinishedEvent.instance,
            UidParam(uid),
            ReportParam("success", isSuccess.toString())
        )
    }
}
