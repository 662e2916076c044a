/*
 * Reports that a storage corruption handler ran, tagged with the storage name as the event's only
 * parameter.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.BackgroundShapeValueAdapter
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.Storage
import javax.inject.Inject

internal class StorageReporter @Inject constructor(
    eventReporter: EventReporter,
) : BaseReporter(eventReporter) {

    /**
     * The name is wrapped in BackgroundShapeValueAdapter, and nothing else is attached.
     */
    fun reportStorage(storageName: String) {
        report(
            Storage.StorageCorruptionHandlerExecuted.INSTANCE,
            BackgroundShapeValueAdapter(storageName)
        )
    }
}
