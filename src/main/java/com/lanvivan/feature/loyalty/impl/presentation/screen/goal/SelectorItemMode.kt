package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

/**
 * The year selector's row states; GoalYearSelector's rows are their only users.
 */
internal enum class SelectorItemMode {
    NOT_SELECTED,
    LOADING,
    TICK
}
