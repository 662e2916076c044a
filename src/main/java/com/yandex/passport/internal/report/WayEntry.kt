/*
 * Reports a way string, unchanged, under the "way" parameter name.
 */
package com.yandex.passport.internal.report

internal class WayEntry(way: String) : ReportParameter {
    override val name = "way"

    override val value = way
}
