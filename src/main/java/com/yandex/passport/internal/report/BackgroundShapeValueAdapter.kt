package com.yandex.passport.internal.report

/**
 * Written from its caller (StorageReporter.reportStorage): the name of the storage whose corruption
 * handler ran, reported under "storage".
 */
class BackgroundShapeValueAdapter(override val value: String) : ReportParameter {

    override val name = "storage"
}
