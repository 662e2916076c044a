/*
 * Enumerates the layouts a loaded goal screen can take.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

enum class GoalScreenMode {
    EMPTY,
    EDITING,
    ONLY_GOAL,
    ONLY_BOOKS,
    GOAL_AND_BOOKS,
    NEXT_YEAR_GOAL
}
