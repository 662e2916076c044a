/*
 * Models the section screen: Loading before any result, Loaded with the list, a page-load error
 * and an analytics counter, and Error with a flag for a retry in progress.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section

import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import achievements.AchievementList

sealed class SectionState {
    data object Loading : SectionState()

    data class Loaded(
        val achievements: AchievementList,
        val loadMoreError: Throwable? = null,
        val analyticsShownRefreshKey: Int = 0,
        val type: AchievementType,
    ) : SectionState()

    data class Error(
        val error: Throwable,
        val isLoading: Boolean,
    ) : SectionState()
}
