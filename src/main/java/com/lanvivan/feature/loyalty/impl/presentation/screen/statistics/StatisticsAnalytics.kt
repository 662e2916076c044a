/*
 * Sends analytics events for the statistics screen and its calendar through the injected
 * EvgenAnalytics. Most events carry the statistics-and-achievements page and statistics-overview
 * tab held in two private fields. Calendar-screen events use the calendar page instead. Chart
 * events identify the scale by its lowercased enum name.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.statistics

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.loyalty.impl.presentation.screen.statistics.model.chart.ChartScale
import javax.inject.Inject

class StatisticsAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics
) {

    fun trackCalendarScreenView() {
        analytics.pageShown(EvgenAnalytics.PageId.CalendarScreen)
    }

    fun trackCalendarDayTap() {
        analytics.uiElementInteracted(
            pageId = EvgenAnalytics.PageId.CalendarScreen,
            uiEntityType = EvgenAnalytics.UIEntityType.CalendarDay,
            actionType = EvgenAnalytics.ActionType.Tap,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap
        )
    }

    /**
     * Logs navigation from the statistics page to the calendar screen, then a separate page-opened
     * event for the calendar screen, so one tap produces two events.
     */
    fun trackCalendarWidgetTap() {
        analytics.uiElementNavigated(
            pageId = pageId,
            tabId = tabId,
            uiEntityType = EvgenAnalytics.UIEntityType.CalendarWidget,
            eventPageId = pageId,
            eventTab = EvgenAnalytics.PageId.CalendarScreen
        )
        analytics.pageOpened(
            pageId = EvgenAnalytics.PageId.CalendarScreen
        )
    }

    /**
     * The order number is the scale's 1-based position in ChartScale, so the first declared
     * constant reports 1.
     */
    fun trackDateScaleTap(scale: ChartScale) {
        analytics.uiElementInteracted(
            pageId = pageId,
            tabId = tabId,
            uiEntityType = EvgenAnalytics.UIEntityType.StatisticsCharts,
            actionType = EvgenAnalytics.ActionType.Tap,
            eventItemType = EvgenAnalytics.ObjectType.DateScale,
            eventItemId = scale.pageId(),
            eventOrderNumber = scale.ordinal + 1,
            eventRowNumber = 1,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap,
            position = 1,
            placementQuantity = 2
        )
    }

    /**
     * The zero-based page index is reported 1-based, so swiping to index 2 sends order number 3.
     */
    fun trackChartSwipe(scale: ChartScale, index: Int) {
        analytics.uiElementInteracted(
            pageId = pageId,
            tabId = tabId,
            uiEntityType = EvgenAnalytics.UIEntityType.StatisticsCharts,
            actionType = EvgenAnalytics.ActionType.MoveSlider,
            eventItemType = EvgenAnalytics.ObjectType.Charts,
            eventItemId = scale.pageId(),
            eventOrderNumber = index + 1,
            eventRowNumber = 1,
            userInteractionType = EvgenAnalytics.UserInteractionType.Swipe,
            position = 1,
            placementQuantity = 2
        )
    }

    fun trackStatisticsView() {
        analytics.pageOpened(
            pageId = pageId,
            tabId = tabId
        )
    }

    /**
     * Reports both widgets as shown in one call: the calendar widget alone in its placement, and
     * the charts at position 1 of 2.
     */
    fun trackWidgetsViewed() {
        analytics.uiElementShown(
            pageId = pageId,
            tabId = tabId,
            uiEntityType = EvgenAnalytics.UIEntityType.CalendarWidget,
            position = 1,
            placementQuantity = 1
        )
        analytics.uiElementShown(
            pageId = pageId,
            tabId = tabId,
            uiEntityType = EvgenAnalytics.UIEntityType.StatisticsCharts,
            position = 1,
            placementQuantity = 2
        )
    }

    /**
     * These initializers run during construction, so they are set before any tracking method can
     * be called, even though they are declared last.
     */
    private val pageId = EvgenAnalytics.PageId.StatisticsAndAchievements
    private val tabId = EvgenAnalytics.TabId.StatisticsOverview

    /**
     * Kotlin's lowercase() uses the invariant locale, so the id does not change with the device
     * language.
     */
    private fun ChartScale.pageId() = name.lowercase()
}
