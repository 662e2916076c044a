package com.yandex.passport.internal.report

/**
 * How list values are written into a report parameter: the items joined by ", ", or "" for none.
 */
internal object ReportFormatter {

    fun formatList(items: List<String>): String = items.joinToString(", ")
}
