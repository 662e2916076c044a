package app.imageloader

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds a number to a given count of decimal places, half up (ByteSizeFormatter's sizes).
 */
object NumberRounding {

    @JvmStatic
    fun round(value: Float, places: Int): Float =
        BigDecimal(value.toString()).setScale(places, RoundingMode.HALF_UP).toFloat()
}
