/*
 * Holds the year picker's options, selected year, loading state and show/dismiss flags.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

data class YearSelectorState(
    val availableYears: List<Int>,
    val selectedYear: Int,
    val isLoading: Boolean,
    val isShown: Boolean,
    val requestDismiss: Boolean
) {

    companion object {

        /**
         * Starting value with no years, year 0 selected and every flag false.
         */
        val EMPTY = YearSelectorState(
            availableYears = emptyList(),
            selectedYear = 0,
            isLoading = false,
            isShown = false,
            requestDismiss = false
        )
    }
}
