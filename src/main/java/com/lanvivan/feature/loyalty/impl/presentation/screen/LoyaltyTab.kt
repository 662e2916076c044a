/*
 * Defines a closed set of exactly three tab values.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen

enum class LoyaltyTab {
    /**
     * Declaration order fixes each ordinal and the order of values().
     */
    STATISTICS, ACHIEVEMENTS, GOAL,
}
