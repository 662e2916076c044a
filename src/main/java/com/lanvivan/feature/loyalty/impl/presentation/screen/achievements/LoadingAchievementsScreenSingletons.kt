/*
 * Holds the loading screen and shimmer grid item composables as single lambdas in an object, so
 * each is created once and reused.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal object LoadingAchievementsScreenSingletons {

    val loadingScreenLambda = @Composable {
        LoadingAchievementsScreen()
    }

    val loadingItemsLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
        AchievementShimmerPreview()
    }
}
