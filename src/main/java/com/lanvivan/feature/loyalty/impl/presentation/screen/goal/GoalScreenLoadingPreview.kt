/*
 * Calls GoalScreenLoading with its default zero top padding.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.runtime.Composable

internal class GoalScreenLoadingPreview {
    @Composable
    fun renderGoalScreenLoading() {
        GoalScreenLoading()
    }
}
