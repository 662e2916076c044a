/*
 * Maps font sizes between sp and dp using a table of paired sample points. spToDp looks values up
 * in fromSpValues and dpToSp in toDpValues, both through the shared interpolate. binarySearch
 * needs each array to be sorted ascending. A negative input is handled by working on its absolute
 * value and restoring the sign. equals and hashCode compare array contents, so two converters
 * built from equal tables are equal.
 */
package app.fontscale

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray,
) : FontScaleMapping {

    /**
     * Equal, nonzero lengths let interpolate read the last pair and index both arrays with one
     * position.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun spToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    /**
     * Combines the same contents that equals compares, so equal converters hash alike.
     */
    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=${fromSpValues.contentToString()}, " +
            "toDpValues=${toDpValues.contentToString()}}"
    }

    companion object {

        /**
         * The parameter names fit spToDp only. dpToSp passes the dp table as the search keys and
         * the sp table as the results.
         */
        private fun interpolate(
            value: Float,
            fromSpValues: FloatArray,
            toDpValues: FloatArray,
        ): Float {
            val toDp: Float
            val fromDp: Float
            val fromSp: Float
            val toSp: Float
            val absValue = abs(value)
            val multiplier = sign(value)
            // For a table of 8,10,12 sp mapped to 8,12,16 dp, an input of 10 finds index 1 and
            // returns 12, and -10 returns -12. An input of 11 is not found, so binarySearch
            // returns -(2)-1, and insertPosition becomes 2.
            val index = fromSpValues.binarySearch(absValue)
            if (index >= 0) {
                return multiplier * toDpValues[index]
            } else {
                val insertPosition = -(index + 1)
                // For the table above, an input of 20 gives 20 * (16 / 12), about 26.67. value is
                // used rather than absValue, so the sign is already kept and no multiplier is
                // applied.
                if (insertPosition == fromSpValues.size) {
                    // Past the last entry: scale by the ratio of the last pair.
                    val maxFromSp = fromSpValues[fromSpValues.size - 1]
                    val maxToDpValue = toDpValues[toDpValues.size - 1]
                    // Guards against dividing by a zero last key.
                    if (maxFromSp == 0f) {
                        return 0f
                    }
                    return value * (maxToDpValue / maxFromSp)
                } else {
                    // Below the first key, the segment starts at (0, 0). For the table above, an
                    // input of 4 is interpolated between (0, 0) and (8, 8).
                    if (insertPosition == 0) {
                        toSp = fromSpValues[0]
                        toDp = toDpValues[0]
                        fromSp = 0f
                        fromDp = 0f
                    } else {
                        toSp = fromSpValues[insertPosition]
                        toDp = toDpValues[insertPosition]
                        fromSp = fromSpValues[insertPosition - 1]
                        fromDp = toDpValues[insertPosition - 1]
                    }
                    return multiplier * FontScaleMath.lerp(fromDp, toDp, fromSp, toSp, absValue)
                }
            }
        }
    }
}
