/*
 * Holds the goal counters, the years available to pick from and the list of books.
 */
package app.loyalty.goal

import com.lanvivan.feature.loyalty.api.domain.model.goal.GoalCounters
import sync.progress2.BookList

data class GoalInfo(
    val counters: GoalCounters,
    val availableYears: List<Int>,
    val books: BookList
)
