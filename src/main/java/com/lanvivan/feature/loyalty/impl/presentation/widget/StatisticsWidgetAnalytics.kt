/*
 * Sends EvgenAnalytics events for the statistics and marathon widgets on the MyBookScreen page.
 * Every widget event uses block position 1 and a card position read from a flag at the moment it
 * is sent. Marathon events take their entity name from the MarathonState, while statistics events
 * use one fixed name. Screenshot tracking uses a separate call that carries no positions.
 */
package com.lanvivan.feature.loyalty.impl.presentation.widget

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.loyalty.api.domain.model.MarathonState
import javax.inject.Inject

/**
 * Evgen-аналитика для блоков виджетов на экране My books.
 *
 * CardPosition опирается на `MYBOOKS_STATISTICS_WIDGET_POSITION` (+1);
 * в обоих блоках считаем `BlockPosition = 1`.
 */
class StatisticsWidgetAnalytics @Inject constructor(
    private val analytics: EvgenAnalytics,
    private val flagsManager: FlagsManager,
) {

    /**
     * The flag is read again on every event rather than cached, so a changed flag affects the next
     * event; a flag value of 2 reports card position 3.
     */
    private val cardPosition: Int
        get() = 1 + flagsManager.getInt(FlagsManager.Flag.MYBOOKS_STATISTICS_WIDGET_POSITION)

    fun trackStatisticsWidgetShown() {
        analytics.trackWidgetShown(
            page = EvgenAnalytics.PageId.MyBookScreen,
            blockPosition = 1,
            uiEntityType = EvgenAnalytics.UIEntityType.StatisticsWidget,
            entityName = STATISTICS_ENTITY_NAME,
            cardPosition = cardPosition,
        )
    }

    /**
     * A tab tap records a move from MyBookScreen to the StatisticsAndAchievements page and sends
     * the tab's eventValue as the object id.
     */
    fun trackStatisticsWidgetTabTapped(tabId: EvgenAnalytics.TabId) {
        analytics.trackWidgetTapped(
            page = EvgenAnalytics.PageId.MyBookScreen,
            blockPosition = 1,
            uiEntityType = EvgenAnalytics.UIEntityType.StatisticsWidget,
            entityName = STATISTICS_ENTITY_NAME,
            cardPosition = cardPosition,
            fromPage = EvgenAnalytics.PageId.MyBookScreen,
            objectValue = EvgenAnalytics.PageId.StatisticsAndAchievements,
            objectType = EvgenAnalytics.ObjectType.Tab,
            objectId = tabId.eventValue,
        )
    }

    fun trackMarathonWidgetShown(state: MarathonState) {
        analytics.trackWidgetShown(
            page = EvgenAnalytics.PageId.MyBookScreen,
            blockPosition = 1,
            uiEntityType = EvgenAnalytics.UIEntityType.MarathonWidget,
            entityName = marathonEntityName(state),
            cardPosition = cardPosition,
        )
    }

    /**
     * Unlike the statistics tap, this event sets no object type or id and gives only
     * MarathonLanding as the target page.
     */
    fun trackMarathonWidgetTapped(state: MarathonState) {
        analytics.trackWidgetTapped(
            page = EvgenAnalytics.PageId.MyBookScreen,
            blockPosition = 1,
            uiEntityType = EvgenAnalytics.UIEntityType.MarathonWidget,
            entityName = marathonEntityName(state),
            cardPosition = cardPosition,
            fromPage = EvgenAnalytics.PageId.MyBookScreen,
            objectValue = EvgenAnalytics.PageId.MarathonLanding,
        )
    }

    /**
     * Sent for MyBookScreen only, with a tap interaction and no block or card position.
     */
    fun trackScreenshotAction() {
        analytics.trackScreenshotAction(
            page = EvgenAnalytics.PageId.MyBookScreen,
            actionType = EvgenAnalytics.ActionType.Screenshot,
            userInteractionType = EvgenAnalytics.UserInteractionType.Tap,
        )
    }

    /**
     * This when expression has no else branch, so adding a MarathonState entry fails to compile
     * until it is given a name here; PREPARING_RESULTS, for example, maps to
     * MARATHON_ENTITY_NAME_PREPARING_RESULTS.
     */
    private fun marathonEntityName(state: MarathonState): String = when (state) {
        MarathonState.INITIAL -> MARATHON_ENTITY_NAME_NOT_ACCEPTED
        MarathonState.ACCEPTED -> MARATHON_ENTITY_NAME_ACTIVE
        MarathonState.PREPARING_RESULTS -> MARATHON_ENTITY_NAME_PREPARING_RESULTS
        MarathonState.FINISHED -> MARATHON_ENTITY_NAME_ENDED
    }

    companion object {
        private const val STATISTICS_ENTITY_NAME = "statistics_regular"
        private const val MARATHON_ENTITY_NAME_NOT_ACCEPTED = "marathon_not_accepted"
        private const val MARATHON_ENTITY_NAME_ACTIVE = "marathon_active"
        private const val MARATHON_ENTITY_NAME_PREPARING_RESULTS = "marathon_waiting_results"
        private const val MARATHON_ENTITY_NAME_ENDED = "marathon_ended"
    }
}
