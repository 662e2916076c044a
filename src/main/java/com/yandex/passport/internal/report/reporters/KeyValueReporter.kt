/*
 * Reports stash changes for a uid, either a size change or an updated key set, gated by the
 * key-value reporting flag read on each access.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.KeysParam
import com.yandex.passport.internal.report.Size2
import com.yandex.passport.internal.report.Stash2
import com.yandex.passport.internal.report.UidStringParam
import javax.inject.Inject

internal class KeyValueReporter @Inject constructor(
    eventReporter: EventReporter,
    private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.keyValueReportingEnabled

    /**
     * Nulls are replaced rather than skipped: a null uid goes through orEmpty() and a null size
     * becomes 0, so the event always carries both parameters.
     */
    fun reportValue(uid: String?, size: Int?) {
        report(
            Stash2.StashSizeChanged.INSTANCE,
            UidStringParam(uid.orEmpty()),
            Size2(size ?: 0)
        )
    }

    /**
     * The whole key set is passed as one KeysParam rather than one event per key.
     */
    fun reportKeys(uid: String, keys: Set<String>) {
        report(
            Stash2.StashUpdated.INSTANCE,
            UidStringParam(uid),
            KeysParam(keys)
        )
    }
}
