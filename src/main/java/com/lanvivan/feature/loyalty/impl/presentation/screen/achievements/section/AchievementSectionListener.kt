/*
 * Declares the callbacks the achievement section screen raises, each with an empty default so an
 * implementer overrides only the ones it needs; NO_OP overrides none and does nothing for every
 * call.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.section

import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementShownInfo
import geometry.Bounds
import app.ui.error.RefreshAction

interface AchievementSectionListener : RefreshAction {
    override fun onRefresh() {}
    fun onBackClicked() {}
    fun onBoundsChanged(bounds: Bounds) {}
    fun onAchievementInfoClicked(info: AchievementClickInfo) {}
    fun onAchievementClicked(info: AchievementShownInfo) {}
    fun onLoadMore() {}

    companion object {
        val NO_OP = object : AchievementSectionListener {}
    }
}
