/*
 * Carries statistics counters, an arrow visibility flag and the current Month.
 */
package app.loyalty

import com.lanvivan.feature.loyalty.api.domain.model.StatisticsWidgetCounters
import java.time.Month

data class StatisticsBlockState(
    val counters: StatisticsWidgetCounters,
    val showArrow: Boolean,
    val currentMonth: Month
)
