/*
 * Enumerates three slot keys: Tabs, Divider and Indicator.
 */
package com.lanvivan.core.ui.compose.utils.tabs

enum class TabSlots {
    Tabs,
    Divider,
    Indicator
}
