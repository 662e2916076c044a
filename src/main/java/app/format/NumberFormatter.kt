/*
 * Formats a double with at most one decimal digit and no trailing zeros.
 */
package app.format

import java.text.DecimalFormat

object NumberFormatter {
    private val decimalFormat = DecimalFormat("##0.#")

    fun format(double: Double) = decimalFormat.format(double).toString()
}
