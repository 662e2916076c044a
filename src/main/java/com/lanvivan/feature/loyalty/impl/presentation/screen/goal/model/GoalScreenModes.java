/*
 * Keeps two fixed, ordered lists of GoalScreenMode values, built once at class initialization;
 * each static getter hands back that same list instance on every call.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class GoalScreenModes {
    /**
     * Holds four modes in this order; GOAL_AND_BOOKS is not among them.
     */
    private static final List<GoalScreenMode> allModes = CollectionsKt.listOf(
            GoalScreenMode.EMPTY,
            GoalScreenMode.EDITING,
            GoalScreenMode.ONLY_GOAL,
            GoalScreenMode.NEXT_YEAR_GOAL
    );

    private static final List<GoalScreenMode> goalModes = CollectionsKt.listOf(
            GoalScreenMode.GOAL_AND_BOOKS,
            GoalScreenMode.ONLY_GOAL,
            GoalScreenMode.NEXT_YEAR_GOAL
    );

    public static final List<GoalScreenMode> getAllModes() {
        return allModes;
    }

    public static final List<GoalScreenMode> getGoalModes() {
        return goalModes;
    }
}
