package app.math

object NumberUtils {
    /**
     * Keeps value within [min, max]; when min exceeds max, min wins.
     */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = maxOf(min, minOf(value, max))
}
