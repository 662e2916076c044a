/*
 * Sends UserInfoLimitExceeded with the given Uid as UidParam. isEnabled mirrors the uid-report
 * flag on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UserInfo2
import javax.inject.Inject

internal class UidReporter3 @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean
        get() = feature.isUidReportEnabled()

    fun reportUid(uid: Uid) {
        reportEvent(eventName = UserInfo2.UserInfoLimitExceeded.INSTANCE, UidParam(uid))
    }
}
