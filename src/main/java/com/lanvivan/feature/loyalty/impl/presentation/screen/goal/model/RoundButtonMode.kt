/*
 * Lists the actions the screen's round button can offer, or none.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model

enum class RoundButtonMode {
    NONE,
    SET_GOAL_OR_SHARE,
    SHARE,
    SAVE
}
