/*
 * Sorts a year against a reference year into earlier, same, or later.
 */
package com.lanvivan.feature.loyalty.api.domain.model.goal

enum class YearType {
    PREVIOUS, CURRENT, NEXT;

    companion object {
        /**
         * For example, value 5 with reference 7 gives PREVIOUS, 9 with 7 gives NEXT, and equal
         * values give CURRENT.
         */
        fun fromComparison(value: Int, reference: Int): YearType {
            return when {
                value < reference -> PREVIOUS
                value > reference -> NEXT
                else -> CURRENT
            }
        }
    }
}
