/*
 * Keeps composable lambdas as object properties so that each is created only once.
 * loadingColumnLambda forwards its ColumnScope receiver to ShimmerColumnContent.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object GoalScreenLoadingSingletons {
    val loadingColumnLambda: @Composable ColumnScope.() -> Unit =
        @Composable {
            ShimmerColumnContent().renderShimmerColumn(this)
        }

    private val loadingScreenLambda: @Composable () -> Unit =
        @Composable {
            GoalScreenLoadingPreview().renderGoalScreenLoading()
        }
}
