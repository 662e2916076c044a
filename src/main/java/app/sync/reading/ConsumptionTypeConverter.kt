/*
 * Converts ConsumptionType values to lowercase strings and back, so fromValue(toValue(t)) returns
 * t for both constants.
 */
package app.sync.reading

import com.lanvivan.data.sync.reading.ConsumptionType
import com.lanvivan.data.sync.reading.ConsumptionType.CONSUMPTION
import com.lanvivan.data.sync.reading.ConsumptionType.SYNTHESIS

internal object ConsumptionTypeConverter {
    /**
     * The when is exhaustive over the enum, so a new constant fails to compile until it gets a
     * string here.
     */
    fun toValue(type: ConsumptionType): String {
        return when (type) {
            CONSUMPTION -> "consumption"
            SYNTHESIS -> "synthesis"
        }
    }

    /**
     * Matching is exact and case-sensitive: "Consumption" or an empty string throws
     * IllegalArgumentException instead of falling back to a default.
     */
    fun fromValue(value: String): ConsumptionType {
        return when (value) {
            "consumption" -> CONSUMPTION
            "synthesis" -> SYNTHESIS
            else -> throw IllegalArgumentException("Unknown consumption type value '$value'")
        }
    }
}
