/*
 * Three year positions relative to the current one, as plain constants.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

enum class YearType {
    PREVIOUS, CURRENT, NEXT
}
