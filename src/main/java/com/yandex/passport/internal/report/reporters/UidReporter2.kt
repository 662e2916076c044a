/*
 * Reports master-token update outcomes: the list of uids that need an update, a cool-down for one
 * uid measured in minutes, and a success for one uid. It has no isEnabled override of its own.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MinutesParam
import com.yandex.passport.internal.report.UidListParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UpdateMasterToken

import javax.inject.Inject

internal class UidReporter2 @Inject constructor(
    eventReporter: EventReporter
) : BaseReporter(eventReporter) {
    fun reportUids(uids: List<Uid>) =
        report(UpdateMasterToken.UpdateMasterTokenNeedUpdate.INSTANCE, UidListParam(uids))

    /**
     * The minutes value goes into MinutesParam unchanged, with no range check here, so zero or
     * negative counts are sent as given.
     */
    fun reportUidWithCode(uid: Uid, minutes: Int) = report(
        UpdateMasterToken.UpdateMasterTokenCoolDown.INSTANCE,
        UidParam(uid), MinutesParam(minutes)
    )

    fun reportUidOnly(uid: Uid) =
        report(UpdateMasterToken.UpdateMasterTokenSuccess.INSTANCE, UidParam(uid))
}
