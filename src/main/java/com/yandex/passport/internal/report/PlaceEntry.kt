/*
 * Reports a place string, unchanged, under the "place" parameter name.
 */
package com.yandex.passport.internal.report

internal class PlaceEntry(place: String) : ReportParameter {
    override val name = "place"

    override val value = place
}
