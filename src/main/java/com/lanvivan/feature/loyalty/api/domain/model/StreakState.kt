/*
 * Five-value enum for streak states; its constants carry no fields or behavior.
 */
package com.lanvivan.feature.loyalty.api.domain.model

enum class StreakState {
    NO_STREAK, SINGLE, START, MIDDLE, END
}
