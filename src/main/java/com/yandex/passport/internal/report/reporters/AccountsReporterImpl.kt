/*
 * Implements AccountsReporter by mapping account exit-screen actions to ExitScreenEvent keys, each
 * with the acting uid. Merge and link send the same continue-click event and differ only in the
 * page-request value.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ExitScreenEvent
import com.yandex.passport.internal.report.MembersToLogoutParam
import com.yandex.passport.internal.report.PageRequest
import com.yandex.passport.internal.report.UidMuidParam
import com.yandex.passport.internal.report.UidParam
import javax.inject.Inject

internal class AccountsReporterImpl @Inject constructor(
    eventReporter: EventReporter,
) : BaseReporter(eventReporter), AccountsReporter {

    /**
     * These two values are all that tell a merge from a link in the reported data.
     */
    private companion object {
        private const val PAGE_REQUEST_FROM_THIS_APP = "this_app"
        private const val PAGE_REQUEST_FROM_ALL_APPS = "all_apps"
    }

    /**
     * slaveUid may be null and is passed to UidMuidParam unchanged; masterMembers is sent whole,
     * and an empty list is still reported.
     */
    override fun onAccountsMerged(uid: Uid, slaveUid: Uid?, masterMembers: List<Uid>) {
        report(
            ExitScreenEvent.ExitScreenContinueClickEvent.instance,
            PageRequest(PAGE_REQUEST_FROM_THIS_APP),
            UidParam(uid),
            UidMuidParam(slaveUid),
            MembersToLogoutParam(masterMembers)
        )
    }

    /**
     * A logout is reported as the exit screen being shown, not as a click.
     */
    override fun onLogout(uid: Uid) {
        report(
            ExitScreenEvent.ExitScreenShowEvent.instance,
            UidParam(uid)
        )
    }

    override fun onAccountRemoved(uid: Uid) {
        report(
            ExitScreenEvent.ExitScreenDeleteAccountClickEvent.instance,
            UidParam(uid)
        )
    }

    /**
     * Same key and parameters as onAccountsMerged, with the page request set to all apps.
     */
    override fun onAccountsLinked(uid: Uid, slaveUid: Uid?, masterMembers: List<Uid>) {
        report(
            ExitScreenEvent.ExitScreenContinueClickEvent.instance,
            PageRequest(PAGE_REQUEST_FROM_ALL_APPS),
            UidParam(uid),
            UidMuidParam(slaveUid),
            MembersToLogoutParam(masterMembers)
        )
    }

}
