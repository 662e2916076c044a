package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model

import app.ui.error.RefreshAction
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import geometry.Bounds

/**
 * Every callback defaults to doing nothing, so implementers override only the events they handle.
 */
interface AchievementsListener : RefreshAction {
    companion object Defaults {
        /**
         * Shared listener that ignores every event, for screens or previews without handlers.
         */
        val noOp = object : AchievementsListener {}
    }

    /**
     * Action when click on section item
     * @param info [AchievementClickInfo]
     */
    fun onItemClick(info: AchievementClickInfo) = Unit

    /**
     * Action when error clicked
     */
    fun onRetry() = Unit

    /**
     * Action when back icon clicked
     */
    fun onClose() = Unit

    /**
     * Action when a section is shown on screen
     * @param info [AchievementShownInfo]
     */
    fun onAchievementShown(info: AchievementShownInfo) = Unit

    /**
     * Action when is pressed on the sections click stub
     * @param type [AchievementType] type of achievement that is displayed on the screen
     * @param sectionIndex [sectionIndex] index of the section on the screen
     * @param indexInSection [indexInSection] index of the showed section in whole array
     */
    fun onAchievementClick(
        type: AchievementType,
        sectionIndex: Int,
        indexInSection: Int,
    ) = Unit

    /**
     * Reports the screen's current bounds; no default handling happens here.
     */
    fun onBoundsChanged(bounds: Bounds) = Unit

    fun onInfoClick() = Unit

    /**
     * Overrides RefreshAction with a no-op, so refreshing does nothing unless an implementer
     * overrides it.
     */
    override fun onRefresh() = Unit
}
