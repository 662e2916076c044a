/*
 * Yearly read count and goal; isEmpty ignores year and needs both zero.
 */
package com.lanvivan.feature.loyalty.api.domain.model.goal

data class GoalCounters(
    val year: Int,
    val readCount: Int,
    val goal: Int
) {

    fun isEmpty() = readCount == 0 && goal == 0
}
