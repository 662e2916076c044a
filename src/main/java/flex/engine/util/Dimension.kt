/*
 * Holds a length in some unit and computes its px, dp, sp and integer px values once, when the
 * object is built, using the unit's converters.
 */
package flex.engine.util

import flex.utils.DimensionUnit

data class Dimension(
    val value: Float,
    val unit: DimensionUnit,
) : Comparable<Dimension> {
    val px = unit.toPx(value)
    val dp = unit.toDp(value)
    val sp = unit.toSp(value)
    val intPx = unit.toIntPx(value)

    /**
     * Ordering uses only intPx, so two values less than a pixel apart can compare as 0 while the
     * data-class equals still tells them apart.
     */
    override fun compareTo(other: Dimension): Int {
        return intPx.compareTo(other.intPx)
    }

    companion object {
        val ZERO = Dimension(
            value = 0f,
            unit = DimensionUnit.DP,
        )
    }
}
