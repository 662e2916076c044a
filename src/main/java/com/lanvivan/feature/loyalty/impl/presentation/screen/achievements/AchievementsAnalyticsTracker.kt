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
     * Context fields start as NotApplicable and are only set by enterSection or
     * enterStatisticsPage, so events sent before either call carry NotApplicable values.
     */
    private var pageId: EvgenAnalytics.PageId = EvgenAnalytics.PageId.NotApplicable
    private var tabId: EvgenAnalytics.TabId = EvgenAnalytics.TabId.NotApplicable
    private var objectType: EvgenAnalytics.ObjectType = EvgenAnalytics.ObjectType.NotApplicable
    private var sectionName: String = "not_applicable"

    /**
     * tabId is left as it was, so a section opened after enterStatisticsPage still reports the
     * Achievements tab.
     */
    fun enterSection(type: AchievementType) {
        pageId = EvgenAnalytics.PageId.AchievementsSectionScreen
        objectType = EvgenAnalytics.ObjectType.Section
        sectionName = type.sectionLabel
    }

    fun enterStatisticsPage() {
        pageId = EvgenAnalytics.PageId.StatisticsAndAchievements
        tabId = EvgenAnalytics.TabId.Achievements
    }

    fun trackFullscreenView(info: AchievementClickInfo) {
        analytics.navigated(
            eventPageId = pageId,
            eventTabId = tabId,
            eventObjectType = objectType,
            eventSectionName = sectionName,
            sourcePageId = pageId, // source == event
            destinationObjectType = EvgenAnalytics.ObjectType.Achievement,
            destinationObjectId = info.achievement.code,
            verticalIndex = info.offsetInSection.y + 1,
            horizontalIndex = info.offsetInSection.x + 1,
            eventUiEntityType = info.isGrid.uiEntityType,
            eventSectionItemType = info.type.sectionLabel,
            sourceObjectId = 1,
            eventCarouselId = info.sectionIndex + 1,
            eventCarouselPosition = info.loadedCountInSection,
            destinationPageId = EvgenAnalytics.PageId.AchievementFullscreen
        )
    }

    fun trackShown(info: AchievementShownInfo) {
        // The gate decides whether the item's bounds pass its visibility threshold, keyed by index
        // and type name. It calls back with the position to report, and that value is sent as
        // eventUiEntityIndex.
        shownPositionsAnalyticsHelper.trackWithThreshold(info.bounds, info.indexInSection, info.type.name) { indexInItems ->
            trackShownPosition(info, indexInItems)
        }
    }

    fun onClose() {
        analytics.screenClosed(
            eventPageId = pageId,
            eventTabId = tabId,
            eventObjectType = objectType,
            eventSectionName = sectionName
        )
        // Clearing shown positions lets items count as shown again the next time the screen opens.
        shownPositionsAnalyticsHelper.resetShownPositions()
    }

    /**
     * The page and tab are fixed here rather than taken from the current context. sectionIndex is
     * passed through without the +1 used in the other events.
     */
    fun trackSliderClick(type: AchievementType, sectionIndex: Int, loadedCount: Int) {
        analytics.navigated(
            eventPageId = EvgenAnalytics.PageId.StatisticsAndAchievements,
            eventTabId = EvgenAnalytics.TabId.Achievements,
            eventUiEntityType = false.uiEntityType,
            eventSectionItemType = type.sectionLabel,
            sourceObjectId = 1,
            eventCarouselId = sectionIndex,
            eventCarouselPosition = loadedCount,
            sourcePageId = EvgenAnalytics.PageId.StatisticsAndAchievements,
            destinationPageId = EvgenAnalytics.PageId.AchievementsSectionScreen
        )
    }

    private fun trackShownPosition(info: AchievementShownInfo, position: Int) {
        analytics.objectShown(
            eventPageId = pageId,
            eventTabId = tabId,
            eventObjectType = objectType,
            eventSectionName = sectionName,
            sourceObjectId = 1,
            eventUiEntityType = info.isGrid.uiEntityType,
            eventSectionItemType = info.type.sectionLabel,
            eventCarouselId = info.sectionIndex + 1,
            eventCarouselPosition = info.loadedCountInSection,
            destinationObjectType = EvgenAnalytics.ObjectType.Achievement,
            destinationObjectId = info.achievement.code,
            verticalIndex = info.offsetInSection.y + 1,
            horizontalIndex = info.offsetInSection.x + 1,
            eventUiEntityIndex = position
        )
    }

    /**
     * These bounds are the visible area that trackShown compares item bounds against.
     */
    fun reportBounds(bounds: Rect) {
        shownPositionsAnalyticsHelper.setBounds(bounds)
    }

    /**
     * true maps to the grid entity type and false to the slider.
     */
    private val Boolean.uiEntityType: EvgenAnalytics.UIEntityType
        get() = if (this) {
            EvgenAnalytics.UIEntityType.AchievementsGrid
        } else {
            EvgenAnalytics.UIEntityType.AchievementsSlider
        }

    private val AchievementType.sectionLabel: String
        get() = when (this) {
            AchievementType.CHALLENGE -> "challenge_section"
            AchievementType.RECEIVED -> "received_section"
            AchievementType.NOT_RECEIVED -> "not_received_section"
        }
}
