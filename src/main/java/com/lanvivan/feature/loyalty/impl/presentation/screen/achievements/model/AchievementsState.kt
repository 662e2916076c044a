/*
 * Models the achievements screen as exactly one of three states: loading, a loaded showcase, or an
 * error.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model

import achievements.AchievementShowcase

sealed class AchievementsState {
    data object Loading : AchievementsState()

    /**
     * loadMoreError defaults to null and analyticsShownRefreshKey to 0, so callers may omit both.
     */
    data class Loaded(
        val showcase: AchievementShowcase,
        val showInfoIcon: Boolean,
        val showOnboarding: Boolean,
        val loadMoreError: Throwable? = null,
        val analyticsShownRefreshKey: Int = 0,
    ) : AchievementsState()

    data class Error(
        val error: Throwable,
        val isLoading: Boolean,
    ) : AchievementsState()
}
