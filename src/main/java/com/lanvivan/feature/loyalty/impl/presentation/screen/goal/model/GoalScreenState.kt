/*
 * Models the goal screen as loading, failed or loaded. The loaded state derives its mode, edit and
 * share permissions and round-button choice from the counts, year type, editing state and
 * other-user name. These derived values are computed once at construction, so changing an input
 * needs a new instance, for example via copy().
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

import analytics.error.ErrorAnalyticsParams
import sync.progress2.BookList
import com.lanvivan.feature.loyalty.api.domain.model.goal.YearType

sealed class GoalScreenState {

    data object Loading : GoalScreenState()

    data class Error(
        val throwable: Throwable,
        val analyticsParams: ErrorAnalyticsParams,
        val isLoading: Boolean = false
    ) : GoalScreenState()

    data class Loaded(
        val year: Int,
        val yearType: YearType,
        val readCount: Int,
        val goal: Int,
        val editingState: EditingState,
        val showStarDialog: Boolean = false,
        val otherUserName: String?,
        val isYearSelectable: Boolean,
        val books: BookList,
        val loadMoreBooksError: Throwable? = null
    ) : GoalScreenState() {

        /**
         * Branches are checked in order, so editing wins over everything and EMPTY wins over
         * NEXT_YEAR_GOAL. For a next year, readCount 0 with goal 0 gives EMPTY, while readCount 0
         * with goal 12 gives NEXT_YEAR_GOAL rather than ONLY_GOAL.
         */
        val screenMode =
            when {
                editingState is EditingState.Editing -> GoalScreenMode.EDITING
                readCount == 0 && goal == 0 -> GoalScreenMode.EMPTY
                yearType == YearType.NEXT -> GoalScreenMode.NEXT_YEAR_GOAL
                readCount == 0 -> GoalScreenMode.ONLY_GOAL
                goal == 0 -> GoalScreenMode.ONLY_BOOKS
                else -> GoalScreenMode.GOAL_AND_BOOKS
            }

        val isEditing = screenMode == GoalScreenMode.EDITING
        val isSpecialMode = GoalScreenModes.getAllModes().contains(screenMode)
        val hasReadBooks = readCount > 0
        val hasGoal = goal > 0
        val hasOtherUser = otherUserName != null
        val isPreviousYear = yearType == YearType.PREVIOUS
        /**
         * Editing depends only on ownership and year, not on the current mode.
         */
        val canEdit = !hasOtherUser && !isPreviousYear

        /**
         * Sharing needs the user's own screen, a year that is not previous, and a mode in the goal
         * modes list or the books-only mode.
         */
        val canShare =
            !hasOtherUser &&
                !isPreviousYear &&
                (GoalScreenModes.getGoalModes().contains(screenMode) ||
                    screenMode == GoalScreenMode.ONLY_BOOKS)

        /**
         * Order matters here too: another user's screen hides the button even in EDITING mode.
         * ONLY_BOOKS in a previous year falls through to SHARE.
         */
        val roundButtonMode =
            when {
                hasOtherUser || screenMode == GoalScreenMode.EMPTY -> RoundButtonMode.NONE
                screenMode == GoalScreenMode.ONLY_BOOKS && !isPreviousYear -> RoundButtonMode.SET_GOAL_OR_SHARE
                screenMode == GoalScreenMode.EDITING -> RoundButtonMode.SAVE
                else -> RoundButtonMode.SHARE
            }
    }
}
