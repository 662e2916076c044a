/*
 * Gathers the goal screen's callbacks, each with an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

import android.content.Context
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetListCallbacks

interface GoalScreenListener {

    fun onClose() {}
    fun onEditGoal() {}
    fun onRetry() {}
    fun onLoadMore() {}
    fun onSaveGoal() {}
    fun onBackPressed() {}
    fun onAnalyticsEvent(actionType: EvgenAnalytics.ActionType) {}

    /**
     * Unless overridden, dialog callbacks come from SnippetListCallbacks.getDefault(), evaluated
     * anew on each read.
     */
    val dialog: SnippetListCallbacks
        get() = SnippetListCallbacks.getDefault()

    fun onUnsavedGoalChanged(newUnsavedGoal: String) {}
    fun onStartShare(context: Context) {}
    fun onGoalSelected(selectedItemId: Int) {}
    fun onSaveGoalSync() {}

    companion object {
        // Listener that keeps every default (no-op) implementation
        val defaults: GoalScreenListener = object : GoalScreenListener {}
    }
}
