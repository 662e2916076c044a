/*
 * Bundles an optional marathon with the statistics, goal and achievements block states, each
 * defaulting to null, and a relevance state defaulting to RELEVANT.
 */
package app.loyalty

import com.lanvivan.feature.loyalty.api.domain.model.Marathon
import com.lanvivan.feature.loyalty.impl.presentation.widget.model.WidgetRelevanceState

data class LoyaltyWidgetState(
    val marathon: Marathon? = null,
    val statisticsState: StatisticsBlockState? = null,
    val goalState: GoalBlockState? = null,
    val achievementsState: AchievementsBlockState? = null,
    val relevanceState: WidgetRelevanceState = WidgetRelevanceState.RELEVANT
) {
    companion object {
        /**
         * Built from the defaults only: no blocks and RELEVANT.
         */
        val EMPTY = LoyaltyWidgetState()
    }
}
