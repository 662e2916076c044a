/*
 * Pairs goal counters with an isNextYear flag as one immutable value.
 */
package app.loyalty

import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters

data class GoalBlockState(
    val counters: GoalCounters,
    val isNextYear: Boolean,
)
