/*
 * Lists the two text sizes a count badge can use.
 */
package com.lanvivan.core.ui.compose.components.badges

enum class CountBadgeTextSize {
    MEDIUM,
    LARGE
}
