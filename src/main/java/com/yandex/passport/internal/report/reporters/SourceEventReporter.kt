/*
 * Reports tombstone events tied to a source string and an optional master token. isEnabled reads
 * the tombstone-reporting flag on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.Tombstone

import javax.inject.Inject

internal class SourceEventReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {
    override val isEnabled: Boolean
        get() = feature.isTombstoneReportingEnabled()

    fun reportSourceEvent(masterToken: String?, source: String) = report(
        Tombstone.TombstoneDelete.INSTANCE,
        ReportParam("source", source), MaskMasterTokenParam(masterToken)
    )

    /**
     * This sends the tombstone-add event, while reportSourceEvent sends the delete event. Both
     * attach the source under the key "source" and pass along a token that may be null.
     */
    fun reportSourceError(masterToken: String?, source: String) = report(
        Tombstone.TombstoneAdd.INSTANCE,
        ReportParam("source", source), MaskMasterTokenParam(masterToken)
    )
}
