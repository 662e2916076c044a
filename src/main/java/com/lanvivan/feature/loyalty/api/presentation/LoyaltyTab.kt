/*
 * Names the three loyalty tabs: statistics, achievements and goal.
 */
package com.lanvivan.feature.loyalty.api.presentation

enum class LoyaltyTab {

    STATISTICS, ACHIEVEMENTS, GOAL
}
