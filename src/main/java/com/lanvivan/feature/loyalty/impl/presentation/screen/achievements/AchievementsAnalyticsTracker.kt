/*
 * Keeps the analytics context of the achievements screens and turns achievement clicks,
 * impressions and closes into analytics events. The enter methods set the mutable page, tab,
 * object type and section fields, and the track and close methods then read those fields into
 * every event they send. Impressions are not sent directly: `trackShown` passes each item to the
 * impression gate, and the gate's callback produces the shown event with the visible percent.
 * `onClose` sends the closed event first and then resets the gate. Slider clicks do not read the
 * stored context; they send a fixed statistics-page context instead.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements

import androidx.compose.ui.geometry.Rect

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.loyalty.api.domain.model.achievements.AchievementType
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementClickInfo
import com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.model.AchievementShownInfo

import app.visibility.ImpressionGate

import javax.inject.Inject

class AchievementsAnalyticsTracker @Inject constructor(
    private val analytics: EvgenAnalytics,
    private val shownPositionsAnalyticsHelper: ImpressionGate,
) {
    /**
     * Each context field stays at its not-applicable value until `enterSection` or
     * `enterStatisticsPage` sets it, so events sent before either call carry no page context.
     */
    private var pageId: EvgenAnalytics.PageId = EvgenAnalytics.PageId.NotApplicable
    private var tabId: EvgenAnalytics.TabId = EvgenAnalytics.TabId.NotApplicable
    private var objectType: EvgenAnalytics.ObjectType = EvgenAnalytics.ObjectType.NotApplicable
    private var sectionName: String = "not_applicable"

    /**
     * Sets the page, object type and section label for one section screen but leaves `tabId` as it
     * was.
     */
    fun enterSection(type: AchievementType) {
        pageId = EvgenAnalytics.PageId.AchievementsSectionScreen
        objectType = EvgenAnalytics.ObjectType.Section
        sectionName = type.sectionLabel
    }

    /**
     * Only the page and tab change here, so `objectType` and `sectionName` keep any values an
     * earlier `enterSection` left.
     */
    fun enterStatisticsPage() {
        pageId = EvgenAnalytics.PageId.StatisticsAndAchievements
        tabId = EvgenAnalytics.TabId.Achievements
    }

    /**
     * Positions are sent 1-based; for example, `sectionIndex` 1 and `offsetInSection` (0, 2) give
     * `entityPosY` 2 and object position (1, 3). The source page is the current `pageId`, and the
     * target is always the fullscreen achievement page.
     */
    fun trackFullscreenView(info: AchievementClickInfo) {
        analytics.trackUIBlockNavigated(
            pageId = pageId,
            pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = tabId,
            mainObjectType = objectType,
            mainObjectId = sectionName,
            filters = emptyMap(),
            entityType = info.isGrid.uiEntityType,
            entityId = info.type.sectionLabel,
            entityPosX = 1,
            entityPosY = info.sectionIndex + 1,
            objectsCount = info.loadedCountInSection,
            from = pageId, // source == event
            to = EvgenAnalytics.PageId.AchievementFullscreen,
            objectType = EvgenAnalytics.ObjectType.Achievement,
            objectId = info.achievement.uuid,
            objectPosX = info.offsetInSection.x + 1,
            objectPosY = info.offsetInSection.y + 1,
        )
    }

    /**
     * Events are produced only inside the gate's callback, so an item the gate rejects sends
     * nothing.
     */
    fun trackShown(info: AchievementShownInfo) {
        // The gate decides whether the item's bounds pass its visibility threshold, keyed by index
        // and type name, and calls back with the percent of the item that is visible.
        shownPositionsAnalyticsHelper.trackWithThreshold(info.bounds, info.indexInSection, info.type.name) { visiblePercent ->
            trackShownPosition(info, visiblePercent)
        }
    }

    /**
     * The closed event always reports the grid entity type, position (1, 1) and zero objects, and
     * it reuses the section label as the entity id.
     */
    fun onClose() {
        analytics.reportUiBlockClosed(
            pageId = pageId,
            pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = tabId,
            mainObjectType = objectType,
            mainObjectId = sectionName,
            filters = emptyMap(),
            entityType = EvgenAnalytics.UIEntityType.AchievementsGrid,
            entityId = sectionName,
            entityPosX = 1,
            entityPosY = 1,
            objectsCount = 0,
        )
        // The gate is reset only after the closed event has been reported.
        shownPositionsAnalyticsHelper.resetShownPositions()
    }

    /**
     * Every context value here is fixed to the statistics page and achievements tab, whatever the
     * stored fields hold, and `sectionIndex` is passed through unchanged for both entity and
     * object Y positions.
     */
    fun trackSliderClick(type: AchievementType, sectionIndex: Int, loadedCount: Int) {
        analytics.trackUIBlockNavigated(
            pageId = EvgenAnalytics.PageId.StatisticsAndAchievements,
            pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = EvgenAnalytics.TabId.Achievements,
            mainObjectType = EvgenAnalytics.ObjectType.NotApplicable,
            mainObjectId = "not_applicable",
            filters = emptyMap(),
            entityType = false.uiEntityType,
            entityId = type.sectionLabel,
            entityPosX = 1,
            entityPosY = sectionIndex,
            objectsCount = loadedCount,
            from = EvgenAnalytics.PageId.StatisticsAndAchievements,
            to = EvgenAnalytics.PageId.AchievementsSectionScreen,
            objectType = EvgenAnalytics.ObjectType.Section,
            objectId = type.sectionLabel,
            objectPosX = 1,
            objectPosY = sectionIndex,
        )
    }

    /**
     * Builds the same position and context fields as `trackFullscreenView`, but it sends the
     * gate's visible percent instead of source and target pages.
     */
    private fun trackShownPosition(info: AchievementShownInfo, visiblePercent: Int) {
        analytics.trackUIBlockShowed(
            pageId = pageId,
            pageStyle = EvgenAnalytics.PageStyles.Fullscreen,
            pagePlacement = EvgenAnalytics.PagePlacements.Fullscreen,
            tabId = tabId,
            mainObjectType = objectType,
            mainObjectId = sectionName,
            filters = emptyMap(),
            entityType = info.isGrid.uiEntityType,
            entityId = info.type.sectionLabel,
            entityPosX = 1,
            entityPosY = info.sectionIndex + 1,
            objectsCount = info.loadedCountInSection,
            showedPercent = visiblePercent,
            objectType = EvgenAnalytics.ObjectType.Achievement,
            objectId = info.achievement.uuid,
            objectPosX = info.offsetInSection.x + 1,
            objectPosY = info.offsetInSection.y + 1,
        )
    }

    /**
     * Forwards the bounds to the gate without storing them in this class.
     */
    fun reportBounds(bounds: Rect) {
        shownPositionsAnalyticsHelper.setBounds(bounds)
    }

    /**
     * `true` maps to the grid entity type and `false` to the slider, so `trackSliderClick` passes
     * a literal `false`.
     */
    private val Boolean.uiEntityType: EvgenAnalytics.UIEntityType
        get() = if (this) {
            EvgenAnalytics.UIEntityType.AchievementsGrid
        } else {
            EvgenAnalytics.UIEntityType.AchievementsSlider
        }

    /**
     * The `when` covers all three achievement types with no else branch, so adding a type stops
     * compilation until it gets a label here. Labels serve as entity ids, object ids and the
     * stored section name.
     */
    private val AchievementType.sectionLabel: String
        get() = when (this) {
            AchievementType.CHALLENGE -> "challenge_section"
            AchievementType.RECEIVED -> "received_section"
            AchievementType.NOT_RECEIVED -> "not_received_section"
        }
}
