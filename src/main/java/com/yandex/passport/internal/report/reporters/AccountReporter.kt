/*
 * Turns account save, restore and update outcomes into delayed-account events, each sent through
 * the base reporter with the given uid and throwable attached as parameters. A feature flag
 * controls whether the reporter is enabled.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.DelayedAccountEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class AccountReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    /**
     * This is a getter, so the flag is read on each access rather than cached at construction, and
     * a change to the flag takes effect without rebuilding the reporter.
     */
    override val isEnabled: Boolean get() = feature.accountReportingEnabled

    fun reportCount(uid: Uid, count: Int) {
        // Only a positive count produces an event, and the count itself is never sent. A count of
        // 0 or -1 reports nothing, while 3 reports one recover event carrying just the uid.
        if (count > 0) {
            report(DelayedAccountEvent.DelayedAccountOnSuccessRecoverEvent.instance, UidParam(uid))
        }
    }

    fun reportThrowable(throwable: Throwable) {
        report(
            DelayedAccountEvent.DelayedAccountOnFailedRestoreAccountsEvent.instance,
            ThrowableParam(throwable)
        )
    }

    /**
     * The uid arrives here as a raw string, so it is wrapped in UidStringParam instead of
     * UidParam.
     */
    fun reportUidError(uid: String, throwable: Throwable) {
        report(
            DelayedAccountEvent.DelayedAccountOnUpdateErrorEvent.instance,
            UidStringParam(uid),
            ThrowableParam(throwable)
        )
    }

    fun reportUidFailure(uid: Uid, throwable: Throwable) {
        report(
            DelayedAccountEvent.DelayedAccountOnSaveErrorEvent.instance,
            UidParam(uid),
            ThrowableParam(throwable)
        )
    }

    fun reportUid(uid: Uid) {
        report(DelayedAccountEvent.DelayedAccountOnSaveSuccessEvent.instance, UidParam(uid))
    }
}
