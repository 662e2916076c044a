/*
 * Reports the create-master-profile screen: the create button being shown and clicked, and the
 * chooser being shown with its uids.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.report.CountParam
import com.yandex.passport.internal.report.CreateMasterProfileEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MuidListParam
import javax.inject.Inject

internal class MuidReporter @Inject constructor(
    eventReporter: EventReporter,
) : BaseReporter(eventReporter) {

    fun reportStart() {
        report(CreateMasterProfileEvent.CreateButtonShowEvent.instance)
    }

    fun reportFinish() {
        report(CreateMasterProfileEvent.CreateButtonClickEvent.instance)
    }

    /**
     * The list size is sent alongside the list itself, so three uids give a count of 3. An empty
     * list still reports, with a count of 0.
     */
    fun reportMuidList(muidList: List<Uid>) {
        report(
            CreateMasterProfileEvent.ShowMasterChooserEvent.instance,
            CountParam(muidList.size),
            MuidListParam(muidList)
        )
    }
}
