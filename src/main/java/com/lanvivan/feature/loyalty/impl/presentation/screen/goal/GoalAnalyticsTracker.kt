/*
 * Sends goal-screen analytics events through EvgenAnalytics and fills their shared context fields
 * from two mutable fields that the caller sets. Each track call reads userId and year at the
 * moment it runs, so setUserId and setYear must be called before the events that should carry
 * those values. A null userId gives the own statistics-and-achievements Goals context, and a
 * non-null id gives the user read-and-goal-books context with that id as object id. buildEvent
 * packs the same context into ErrorAnalyticsParams.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import android.content.Context
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.common.android.isTablet
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import analytics.error.ErrorAnalyticsParams

class GoalAnalyticsTracker @Inject constructor(
    private val analytics: EvgenAnalytics,
    @param:ApplicationContext private val appContext: Context,
) {
    /**
     * Stays 0 until setYear is called, so earlier events report chosen_year as "0".
     */
    private var year: Int = 0
    private var userId: String? = null

    fun setUserId(userId: String?) { this.userId = userId }
    fun setYear(year: Int) { this.year = year }

    /**
     * Every resolve helper branches only on whether userId is null, so the four context fields
     * always change together. For example, setUserId(null) yields page StatisticsAndAchievements,
     * tab Goals, object type NotApplicable and object id "not_applicable".
     */
    private fun resolvePageId(): EvgenAnalytics.PageId =
        if (userId == null) EvgenAnalytics.PageId.StatisticsAndAchievements
        else EvgenAnalytics.PageId.UserReadAndGoalBooks

    private fun resolveTabId(): EvgenAnalytics.TabId =
        if (userId == null) EvgenAnalytics.TabId.Goals
        else EvgenAnalytics.TabId.NotApplicable

    private fun resolveObjectType(): EvgenAnalytics.ObjectType =
        if (userId == null) EvgenAnalytics.ObjectType.NotApplicable
        else EvgenAnalytics.ObjectType.User

    /**
     * Falls back to the companion constant, so objectId is never null.
     */
    private fun resolveUserId(): String =
        this.userId ?: NotApplicable

    /**
     * This is recomputed on every read, so a setYear call made between two events is picked up.
     * For example, year 2023 gives {"chosen_year": "2023"}.
     */
    private val chosenYearParams: Map<String, String>
        get() = mapOf("chosen_year" to year.toString())

    fun trackPageView() {
        analytics.trackGoalsPageView(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            chosenYear = chosenYearParams,
        )
    }

    /**
     * Both years are sent as decimal strings, so trackYearChanged(2022, 2023) sends oldValue
     * "2022" and newValue "2023". chosen_year comes from the year field, not from new, so which
     * year it shows depends on whether setYear ran before this call.
     */
    fun trackYearChanged(old: Int, new: Int) {
        analytics.trackGoalsYearChanged(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            chosenYear = chosenYearParams,
            uiEntityType = EvgenAnalytics.UIEntityType.ReadAndGoalBooks,
            mode = "view_mode",
            booksCount = 1,
            booksDuplicates = 1,
            userInteractionSource = EvgenAnalytics.AttributeKey.Year,
            oldValue = old.toString(),
            newValue = new.toString(),
        )
    }

    fun trackNewGoalShown() {
        // The new-goal page is reported as a centred popup when isTablet() is true and as a bottom
        // sheet otherwise. Its page id is fixed rather than resolved from userId.
        val isTablet = appContext.isTablet()
        analytics.trackGoalsNewGoalShown(
            pageId = EvgenAnalytics.PageId.StatisticsAndAchievementsNewGoal,
            pageStyle = if (isTablet) EvgenAnalytics.PageStyles.Popup else EvgenAnalytics.PageStyles.Sheet,
            pagePlacement = if (isTablet) EvgenAnalytics.PagePlacements.Center else EvgenAnalytics.PagePlacements.Bottom,
            chosenYear = chosenYearParams,
        )
    }

    fun trackNewGoalClosed() {
        // Uses the same tablet-dependent style and placement as trackNewGoalShown, sent through
        // trackGoalsPageView.
        val isTablet = appContext.isTablet()
        analytics.trackGoalsPageView(
            pageId = EvgenAnalytics.PageId.StatisticsAndAchievementsNewGoal,
            pageStyle = if (isTablet) EvgenAnalytics.PageStyles.Popup else EvgenAnalytics.PageStyles.Sheet,
            pagePlacement = if (isTablet) EvgenAnalytics.PagePlacements.Center else EvgenAnalytics.PagePlacements.Bottom,
            chosenYear = chosenYearParams,
        )
    }

    fun trackModeChange(isEditMode: Boolean) {
        analytics.trackGoalsModeChange(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            chosenYear = chosenYearParams,
            uiEntityType = EvgenAnalytics.UIEntityType.ReadAndGoalBooks,
            mode = if (isEditMode) "edit_mode" else "view_mode",
            booksCount = 1,
            booksDuplicates = 1,
        )
    }

    fun trackScreenshot(isNewGoal: Boolean) {
        analytics.trackGoalsScreenshot(
            pageId = if (isNewGoal) EvgenAnalytics.PageId.StatisticsAndAchievementsNewGoal else resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            chosenYear = chosenYearParams,
            actionType = EvgenAnalytics.ActionType.Screenshot,
            userInteractionSource = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    fun trackShare(isNewGoal: Boolean) {
        // sourcePage is always the resolved page, even when pageId is the new-goal page, so a
        // share from the new-goal page records both.
        analytics.trackGoalsShare(
            pageId = if (isNewGoal) EvgenAnalytics.PageId.StatisticsAndAchievementsNewGoal else resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            chosenYear = chosenYearParams,
            sourcePage = resolvePageId(),
            sharePage = EvgenAnalytics.PageId.ShareOptionScreen,
        )
    }

    fun trackSaveNewGoal() {
        analytics.trackGoalsAction(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            chosenYear = chosenYearParams,
            uiEntityType = EvgenAnalytics.UIEntityType.ReadAndGoalBooks,
            mode = "edit_mode",
            booksCount = 1,
            booksDuplicates = 1,
            actionType = EvgenAnalytics.ActionType.SaveNewGoal,
            userInteractionSource = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    fun trackAction(actionType: EvgenAnalytics.ActionType) {
        // Unlike trackSaveNewGoal, this passes no mode; the caller supplies only the action type.
        analytics.trackGoalsAction(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            chosenYear = chosenYearParams,
            uiEntityType = EvgenAnalytics.UIEntityType.ReadAndGoalBooks,
            booksCount = 1,
            booksDuplicates = 1,
            actionType = actionType,
            userInteractionSource = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    /**
     * Carries no chosen_year filter, only the page and object context plus the error type.
     */
    fun trackError(errorType: EvgenAnalytics.ErrorType) {
        analytics.trackGoalsError(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            errorType = errorType,
        )
    }

    /**
     * Records navigation from the resolved page to the new-goal page, in edit mode.
     */
    fun trackNewGoalOpened() {
        analytics.trackGoalsNewGoalOpened(
            pageId = resolvePageId(),
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = resolveTabId(),
            objectType = resolveObjectType(),
            objectId = resolveUserId(),
            chosenYear = chosenYearParams,
            uiEntityType = EvgenAnalytics.UIEntityType.ReadAndGoalBooks,
            mode = "edit_mode",
            booksCount = 1,
            booksDuplicates = 1,
            sourcePage = resolvePageId(),
            targetPage = EvgenAnalytics.PageId.StatisticsAndAchievementsNewGoal,
        )
    }

    /**
     * Each call builds fresh params from the current fields, with the chosen-year map passed as
     * filters.
     */
    fun buildEvent() = ErrorAnalyticsParams(
        pageId = resolvePageId(),
        tabId = resolveTabId(),
        mainObjectType = resolveObjectType(),
        mainObjectId = resolveUserId(),
        filters = chosenYearParams,
    )

    companion object {
        // Object id sent whenever userId is null.
        private const val NotApplicable = "not_applicable"
    }
}
